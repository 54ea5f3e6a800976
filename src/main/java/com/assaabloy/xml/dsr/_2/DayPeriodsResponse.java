package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper for day periods, kept in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DayPeriodsResponse", propOrder = {
    "dayPeriods"
})
public class DayPeriodsResponse {

    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected List<DayPeriod> dayPeriods;

    /**
     * Gets the value of the dayPeriods property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dayPeriods property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDayPeriods().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DayPeriod }
     *
     *
     */
    public List<DayPeriod> getDayPeriods() {
        // The list is created lazily, so an empty response gives an empty live list.
        if (dayPeriods == null) {
            dayPeriods = new ArrayList<>();
        }
        return this.dayPeriods;
    }

}
