package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Java class for LocalDateTime complex type.
 * 
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * {@code
 * <complexType name="LocalDateTime">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="localDate"/>
 *         <element ref="localTime"/>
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
@XmlType(name = "LocalDateTime", propOrder = {
        "localDate",
        "localTime"
})
public class LocalDateTime {

    // Marked required, but nothing stops it from being null in Java. A null is simply left out of
    // the XML, which the schema does not allow.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected LocalDate localDate;
    // Also required and namespace-qualified. A null here is omitted on marshal in the same way as
    // localDate.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected LocalTime localTime;

    /**
     * Gets the value of the localDate property.
     * 
     * @return
     *         possible object is
     *         {@link LocalDate }
     * 
     */
    public LocalDate getLocalDate() {
        return localDate;
    }

    /**
     * Sets the value of the localDate property.
     * 
     * @param value
     *              allowed object is
     *              {@link LocalDate }
     * 
     */
    public void setLocalDate(LocalDate value) {
        // Stored by reference, so later edits to the LocalDate show up in this object.
        this.localDate = value;
    }

    /**
     * Gets the value of the localTime property.
     * 
     * @return
     *         possible object is
     *         {@link LocalTime }
     * 
     */
    public LocalTime getLocalTime() {
        return localTime;
    }

    /**
     * Sets the value of the localTime property.
     * 
     * @param value
     *              allowed object is
     *              {@link LocalTime }
     * 
     */
    public void setLocalTime(LocalTime value) {
        // Stored by reference, just as for localDate.
        this.localTime = value;
    }

}
