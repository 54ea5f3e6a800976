package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for findDayExceptionGroups complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "findDayExceptionGroups", propOrder = {
    "dayExceptionGroupIds"
})
public class FindDayExceptionGroups {

    // This stays null until the getter runs. With no ids added, no dayExceptionGroupIds elements
    // are written.
    protected List<String> dayExceptionGroupIds;

    /**
     * Gets the value of the dayExceptionGroupIds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dayExceptionGroupIds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDayExceptionGroupIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDayExceptionGroupIds() {
        // The list is created on first access, so the getter never returns null and additions go
        // straight into this object.
        if (dayExceptionGroupIds == null) {
            dayExceptionGroupIds = new ArrayList<String>();
        }
        return this.dayExceptionGroupIds;
    }

}
