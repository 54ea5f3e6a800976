package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for removeAccessPointMode complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="removeAccessPointMode">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="accessPointModeId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="requestId" type="dsrUUID" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "removeAccessPointMode", propOrder = {"accessPointModeId", "requestId"})
public class RemoveAccessPointMode {

    // Optional, like requestId below; null is valid from this class's point of view.
    protected String accessPointModeId;
    // Holds the request identifier as a DsrUUID; null when omitted.
    protected DsrUUID requestId;

    /**
     * Gets the value of the accessPointModeId property.
     *
     * @return possible object is
     *     {@link String }
     */
    public String getAccessPointModeId() {
        return accessPointModeId;
    }

    /**
     * Sets the value of the accessPointModeId property.
     *
     * @param value allowed object is
     *     {@link String }
     */
    public void setAccessPointModeId(String value) {
        this.accessPointModeId = value;
    }

    /**
     * Gets the value of the requestId property.
     *
     * @return possible object is
     *     {@link DsrUUID }
     */
    public DsrUUID getRequestId() {
        return requestId;
    }

    /**
     * Sets the value of the requestId property.
     *
     * @param value allowed object is
     *     {@link DsrUUID }
     */
    public void setRequestId(DsrUUID value) {
        this.requestId = value;
    }

}
