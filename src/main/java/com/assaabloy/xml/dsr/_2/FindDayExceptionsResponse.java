package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for findDayExceptionsResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "findDayExceptionsResponse", propOrder = {
    "dayExceptions"
})
public class FindDayExceptionsResponse {

    // This is null when the dayExceptions element was absent. It is omitted on marshalling while
    // null.
    protected DayExceptionsResponse dayExceptions;

    /**
     * Gets the value of the dayExceptions property.
     * 
     * @return
     *     possible object is
     *     {@link DayExceptionsResponse }
     *     
     */
    public DayExceptionsResponse getDayExceptions() {
        // This may return null, so check before use.
        return dayExceptions;
    }

    /**
     * Sets the value of the dayExceptions property.
     * 
     * @param value
     *     allowed object is
     *     {@link DayExceptionsResponse }
     *     
     */
    public void setDayExceptions(DayExceptionsResponse value) {
        this.dayExceptions = value;
    }

}
