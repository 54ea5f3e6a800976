package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for findDayExceptions complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "findDayExceptions", propOrder = {
    "dayExceptionIds"
})
public class FindDayExceptions {

    // This stays null until first accessed. An empty list produces no dayExceptionIds elements.
    protected List<String> dayExceptionIds;

    /**
     * Gets the value of the dayExceptionIds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dayExceptionIds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDayExceptionIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDayExceptionIds() {
        // The list is created on first access, so the result is never null and changes to it stay
        // in this object.
        if (dayExceptionIds == null) {
            dayExceptionIds = new ArrayList<String>();
        }
        return this.dayExceptionIds;
    }

}
