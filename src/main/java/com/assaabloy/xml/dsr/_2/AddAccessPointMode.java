package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 				Adds a new access point mode.
 *
 * <p>Java class for addAccessPointMode complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="addAccessPointMode"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="accessPointMode" type="AccessPointMode" minOccurs="0"/&gt;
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
@XmlType(name = "addAccessPointMode", propOrder = {
    "accessPointMode",
    "requestId"
})
public class AddAccessPointMode {

    // Optional in the schema, so both fields may be null after unmarshalling.
    protected AccessPointMode accessPointMode;
    // Optional ID sent with the request; it is stored as given.
    protected DsrUUID requestId;

    /**
     * Gets the value of the accessPointMode property.
     *
     * @return
     *     possible object is
     *     {@link AccessPointMode }
     *
     */
    public AccessPointMode getAccessPointMode() {
        // May be null because the element has minOccurs 0.
        return accessPointMode;
    }

    /**
     * Sets the value of the accessPointMode property.
     *
     * @param value
     *     allowed object is
     *     {@link AccessPointMode }
     *
     */
    public void setAccessPointMode(AccessPointMode value) {
        this.accessPointMode = value;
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
