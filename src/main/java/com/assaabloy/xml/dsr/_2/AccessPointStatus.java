package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Returns the connection status for a terminal with the supplied access point ID (from the door assigned to the terminal).
 *
 * <p>Java class for accessPointStatus complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="accessPointStatus"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="accessPoint" type="AccessPoint" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "accessPointStatus", propOrder = {
    "accessPoint"
})
public class AccessPointStatus {

    // Optional in the schema, so null is a valid result.
    protected AccessPoint accessPoint;

    /**
     * Gets the value of the accessPoint property.
     *
     * @return
     *     possible object is
     *     {@link AccessPoint }
     *
     */
    public AccessPoint getAccessPoint() {
        // May be null because the element has minOccurs 0.
        return accessPoint;
    }

    /**
     * Sets the value of the accessPoint property.
     *
     * @param value
     *     allowed object is
     *     {@link AccessPoint }
     *
     */
    public void setAccessPoint(AccessPoint value) {
        this.accessPoint = value;
    }

}
