package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Java class for LocalTime complex type.
 * 
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * {@code
 * <complexType name="LocalTime">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="hour" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="minute" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="second" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="millisecond" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocalTime", propOrder = {
        "hour",
        "minute",
        "second",
        "millisecond"
})
public class LocalTime {

    // Namespace-qualified and required. There is no range check, and an unset field is sent as 0.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected int hour;
    // Any int is accepted, and 0 is sent when unset.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected int minute;
    // No range check. A value of 0 is sent when unset.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected int second;
    // A separate millisecond field instead of a fraction of second. Any int is accepted, and 0 is
    // sent when unset.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected int millisecond;

    /**
     * Gets the value of the hour property.
     * 
     */
    public int getHour() {
        return hour;
    }

    /**
     * Sets the value of the hour property.
     * 
     */
    public void setHour(int value) {
        // Stores the value without validation. Out-of-range hours pass through.
        this.hour = value;
    }

    /**
     * Gets the value of the minute property.
     * 
     */
    public int getMinute() {
        return minute;
    }

    /**
     * Sets the value of the minute property.
     * 
     */
    public void setMinute(int value) {
        // Stores the value without validation.
        this.minute = value;
    }

    /**
     * Gets the value of the second property.
     * 
     */
    public int getSecond() {
        return second;
    }

    /**
     * Sets the value of the second property.
     * 
     */
    public void setSecond(int value) {
        // Stores the value without validation.
        this.second = value;
    }

    /**
     * Gets the value of the millisecond property.
     * 
     */
    public int getMillisecond() {
        return millisecond;
    }

    /**
     * Sets the value of the millisecond property.
     * 
     */
    public void setMillisecond(int value) {
        // Stores the value without validation. For example, 1500 is kept as is and not carried
        // into seconds.
        this.millisecond = value;
    }

}
