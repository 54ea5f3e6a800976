/*
 * Holds a start and an end for the TimePeriod type; because no import names LocalTime, the type
 * resolves to LocalTime in this package, not java.time.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>JavaBean for TimePeriod complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimePeriod", propOrder = {
    "start",
    "end"
})

public class TimePeriod {

    // required = true marks both elements as mandatory in the schema, but the setters here accept
    // null and the code sets no order between start and end.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected LocalTime start;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected LocalTime end;

    public LocalTime getStart() {
        return start;
    }


    public void setStart(LocalTime value) {
        this.start = value;
    }


    public LocalTime getEnd() {
        return end;
    }


    public void setEnd(LocalTime value) {
        this.end = value;
    }

}
