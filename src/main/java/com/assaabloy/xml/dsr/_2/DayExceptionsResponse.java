package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper for day exceptions. Entries keep document order when unmarshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DayExceptionsResponse", propOrder = {
    "dayExceptions"
})
public class DayExceptionsResponse {

    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected List<DayException> dayExceptions;

    /**
     * Gets the value of the dayExceptions property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dayExceptions property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDayExceptions().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DayException }
     *
     *
     */
    public List<DayException> getDayExceptions() {
        // The list is created lazily, so this never returns null, and additions change what is
        // marshalled.
        if (dayExceptions == null) {
            dayExceptions = new ArrayList<>();
        }
        return this.dayExceptions;
    }

}
