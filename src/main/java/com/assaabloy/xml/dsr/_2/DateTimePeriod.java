package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Both bounds are optional and either may be null. Nothing here checks that start precedes end.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DateTimePeriod", propOrder = {
    "start",
    "end"
})
public class DateTimePeriod {

    // Binds to the LocalDateTime type of this package, not java.time, so any conversion is handled
    // there.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected LocalDateTime start;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected LocalDateTime end;

    /**
     * Gets the value of the start property.
     *
     */
    public LocalDateTime getStart() {
        return start;
    }

    /**
     * Sets the value of the start property.
     *
     */
    public void setStart(LocalDateTime value) {
        this.start = value;
    }

    /**
     * Gets the value of the end property.
     *
     */
    public LocalDateTime getEnd() {
        return end;
    }

    /**
     * Sets the value of the end property.
     *
     */
    public void setEnd(LocalDateTime value) {
        this.end = value;
    }

}
