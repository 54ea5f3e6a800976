package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for findSchedulesResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "findSchedulesResponse", propOrder = {
    "schedules"
})
public class FindSchedulesResponse {

    // This is null when the schedules element was absent. A null value is not marshalled.
    protected SchedulesResponse schedules;

    /**
     * Gets the value of the schedules property.
     * 
     * @return
     *     possible object is
     *     {@link SchedulesResponse }
     *     
     */
    public SchedulesResponse getSchedules() {
        // This may return null.
        return schedules;
    }

    /**
     * Sets the value of the schedules property.
     * 
     * @param value
     *     allowed object is
     *     {@link SchedulesResponse }
     *     
     */
    public void setSchedules(SchedulesResponse value) {
        this.schedules = value;
    }

}
