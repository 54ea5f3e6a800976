package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for findDayPeriods complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "findDayPeriods", propOrder = {
    "dayPeriodIds"
})
public class FindDayPeriods {

    // This stays null until the getter runs. No ids means no dayPeriodIds elements in the XML.
    protected List<String> dayPeriodIds;

    /**
     * Gets the value of the dayPeriodIds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dayPeriodIds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDayPeriodIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDayPeriodIds() {
        // The list is created on first access, so the getter never returns null and callers add
        // ids through it.
        if (dayPeriodIds == null) {
            dayPeriodIds = new ArrayList<String>();
        }
        return this.dayPeriodIds;
    }

}
