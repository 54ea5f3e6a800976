package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the same time periods to every listed week day. Both lists are required in the schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DayPeriod", propOrder = {
    "weekDays",
    "timePeriods"
})
public class DayPeriod
    extends Entity
{

    // Required only by the schema. An empty list still passes through this class unchecked.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected List<WeekDay> weekDays;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected List<TimePeriod> timePeriods;

    /**
     * Gets the value of the weekDays property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the weekDays property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWeekDays().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WeekDay }
     *
     *
     */
    public List<WeekDay> getWeekDays() {
        // Created lazily, so this getter never returns null.
        if (weekDays == null) {
            weekDays = new ArrayList<>();
        }
        return this.weekDays;
    }

    /**
     * Gets the value of the timePeriods property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the timePeriods property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTimePeriods().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TimePeriod }
     *
     *
     */
    public List<TimePeriod> getTimePeriods() {
        // Created lazily, so this getter never returns null.
        if (timePeriods == null) {
            timePeriods = new ArrayList<>();
        }
        return this.timePeriods;
    }

}
