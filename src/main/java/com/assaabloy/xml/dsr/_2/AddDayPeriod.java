package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 				This operation is used to add a period to the replication system. A period defines one or more dates with a repeat.
 *
 * <p>Java class for addDayPeriod complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="addDayPeriod"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="dayPeriod" type="DayPeriod" minOccurs="0"/&gt;
 *         &lt;element name="requestId" type="DsrUUID" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addDayPeriod", propOrder = {
    "dayPeriod",
    "requestId"
})
public class AddDayPeriod {

    // Optional in the schema, so both fields may be null after unmarshalling.
    protected DayPeriod dayPeriod;
    // Optional ID sent with the request; it is stored as given.
    protected DsrUUID requestId;

    /**
     * Gets the value of the dayPeriod property.
     *
     * @return
     *     possible object is
     *     {@link DayPeriod }
     *
     */
    public DayPeriod getDayPeriod() {
        // May be null because the element has minOccurs 0.
        return dayPeriod;
    }

    /**
     * Sets the value of the dayPeriod property.
     *
     * @param value
     *     allowed object is
     *     {@link DayPeriod }
     *
     */
    public void setDayPeriod(DayPeriod value) {
        this.dayPeriod = value;
    }

    /**
     * Gets the value of the requestId property.
     *
     * @return
     *     possible object is
     *     {@link DsrUUID }
     *
     */
    public DsrUUID getRequestId() {
        // May be null because the element has minOccurs 0.
        return requestId;
    }

    /**
     * Sets the value of the requestId property.
     *
     * @param value
     *     allowed object is
     *     {@link DsrUUID }
     *
     */
    public void setRequestId(DsrUUID value) {
        this.requestId = value;
    }

}
