package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 				This operation is used to add a group of exceptions to the replication system. The group will contain a list of exception IDs.
 *
 * <p>Java class for addDayExceptionGroup complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="addDayExceptionGroup"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="dayExceptionGroup" type="DayExceptionGroup" minOccurs="0"/&gt;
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
@XmlType(name = "addDayExceptionGroup", propOrder = {
    "dayExceptionGroup",
    "requestId"
})
public class AddDayExceptionGroup {

    // Optional in the schema, so both fields may be null after unmarshalling.
    protected DayExceptionGroup dayExceptionGroup;
    // Optional ID sent with the request; it is stored as given.
    protected DsrUUID requestId;

    /**
     * Gets the value of the dayExceptionGroup property.
     *
     * @return
     *     possible object is
     *     {@link DayExceptionGroup }
     *
     */
    public DayExceptionGroup getDayExceptionGroup() {
        // May be null because the element has minOccurs 0.
        return dayExceptionGroup;
    }

    /**
     * Sets the value of the dayExceptionGroup property.
     *
     * @param value
     *     allowed object is
     *     {@link DayExceptionGroup }
     *
     */
    public void setDayExceptionGroup(DayExceptionGroup value) {
        this.dayExceptionGroup = value;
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
