package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups day exceptions by id string only. The ids are not resolved or checked for duplicates
 * here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DayExceptionGroup", propOrder = {
    "dayExceptionIds"
})
public class DayExceptionGroup
    extends Entity
{

    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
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
        // The list is created lazily, so callers may add to it at once. An empty group and a
        // missing element cannot be told apart.
        if (dayExceptionIds == null) {
            dayExceptionIds = new ArrayList<>();
        }
        return this.dayExceptionIds;
    }

}
