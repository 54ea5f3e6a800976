package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for findDayPeriodsResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "findDayPeriodsResponse", propOrder = {
    "dayPeriods"
})
public class FindDayPeriodsResponse {

    // This is null when no dayPeriods element was present. It is only set via the setter or
    // unmarshalling.
    protected DayPeriodsResponse dayPeriods;

    /**
     * Gets the value of the dayPeriods property.
     * 
     * @return
     *     possible object is
     *     {@link DayPeriodsResponse }
     *     
     */
    public DayPeriodsResponse getDayPeriods() {
        // This may return null.
        return dayPeriods;
    }

    /**
     * Sets the value of the dayPeriods property.
     * 
     * @param value
     *     allowed object is
     *     {@link DayPeriodsResponse }
     *     
     */
    public void setDayPeriods(DayPeriodsResponse value) {
        this.dayPeriods = value;
    }

}
