package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for findDayExceptionGroupsResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "findDayExceptionGroupsResponse", propOrder = {
    "dayExceptionGroups"
})
public class FindDayExceptionGroupsResponse {

    // This is null if the response had no dayExceptionGroups element. A null value is not
    // marshalled.
    protected DayExceptionGroupsResponse dayExceptionGroups;

    /**
     * Gets the value of the dayExceptionGroups property.
     * 
     * @return
     *     possible object is
     *     {@link DayExceptionGroupsResponse }
     *     
     */
    public DayExceptionGroupsResponse getDayExceptionGroups() {
        // This may return null, so callers must check.
        return dayExceptionGroups;
    }

    /**
     * Sets the value of the dayExceptionGroups property.
     * 
     * @param value
     *     allowed object is
     *     {@link DayExceptionGroupsResponse }
     *     
     */
    public void setDayExceptionGroups(DayExceptionGroupsResponse value) {
        this.dayExceptionGroups = value;
    }

}
