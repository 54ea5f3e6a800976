package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for findAccessPointModes complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "findAccessPointModes", propOrder = {
    "accessPointModeIds"
})
public class FindAccessPointModes {

    // This stays null until the getter first runs, so a request that names no ids and one with an
    // empty list marshal the same way.
    protected List<String> accessPointModeIds;

    /**
     * Gets the value of the accessPointModeIds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the accessPointModeIds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAccessPointModeIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getAccessPointModeIds() {
        // The list is created on first access, so the getter never returns null and callers can
        // add to it directly.
        if (accessPointModeIds == null) {
            accessPointModeIds = new ArrayList<String>();
        }
        return this.accessPointModeIds;
    }

}
