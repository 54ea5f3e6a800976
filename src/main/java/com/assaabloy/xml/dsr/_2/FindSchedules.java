package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for findSchedules complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "findSchedules", propOrder = {
    "scheduleIds"
})
public class FindSchedules {

    // This stays null until first accessed. An empty list writes no scheduleIds elements.
    protected List<String> scheduleIds;

    /**
     * Gets the value of the scheduleIds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the scheduleIds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getScheduleIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getScheduleIds() {
        // The list is created on first access, so the getter always returns a list that can be
        // changed in place.
        if (scheduleIds == null) {
            scheduleIds = new ArrayList<String>();
        }
        return this.scheduleIds;
    }

}
