package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SchedulesResponse", propOrder = {
    "schedules"
})
public class SchedulesResponse {

    // Each list item is written as its own schedules element in the DSR 2.0 namespace.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected List<Schedule> schedules;

    /**
     * Gets the value of the schedules property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the schedules property.
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Schedule }
     *
     *
     */
    public List<Schedule> getSchedules() {
        // Created on first access, so a response without schedules yields an empty list, not null.
        if (schedules == null) {
            schedules = new ArrayList<Schedule>();
        }
        return this.schedules;
    }

}
