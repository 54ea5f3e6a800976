package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper whose only element is the list of groups. The element name is taken from the
 * field name in the dsr 2.0 namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DayExceptionGroupsResponse", propOrder = {
    "dayExceptionGroups"
})
public class DayExceptionGroupsResponse {

    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected List<DayExceptionGroup> dayExceptionGroups;

    /**
     * Gets the value of the dayExceptionGroups property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dayExceptionGroups property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDayExceptionGroups().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DayExceptionGroup }
     *
     *
     */
    public List<DayExceptionGroup> getDayExceptionGroups() {
        // Created lazily, so a response with no groups yields an empty live list rather than null.
        if (dayExceptionGroups == null) {
            dayExceptionGroups = new ArrayList<>();
        }
        return this.dayExceptionGroups;
    }

}
