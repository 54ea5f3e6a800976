package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A dated exception, keyed by localDate, that carries its own time periods. It inherits the fields
 * of Entity, which are written before these.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DayException", propOrder = {
    "localDate",
    "timePeriods"
})
public class DayException
    extends Entity
{

    // Marked required in the schema, but the setter still accepts null and nothing checks it here.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected LocalDate localDate;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected List<TimePeriod> timePeriods;

    /**
     * Gets the value of the localDate property.
     *
     */
    public LocalDate getLocalDate() {
        return localDate;
    }

    /**
     * Sets the value of the localDate property.
     *
     */
    public void setLocalDate(LocalDate value) {
        this.localDate = value;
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
        // Created lazily, so an absent element and an empty list look the same to callers. This
        // getter never returns null.
        if (timePeriods == null) {
            timePeriods = new ArrayList<>();
        }
        return this.timePeriods;
    }

}
