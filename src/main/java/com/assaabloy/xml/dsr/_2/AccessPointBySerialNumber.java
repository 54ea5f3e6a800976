package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Returns the information about the access point that belongs to the requested access point assigned by the access point serial number.
 *
 * <p>Java class for accessPointBySerialNumber complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="accessPointBySerialNumber"&gt;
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
@XmlType(name = "accessPointBySerialNumber", propOrder = {
    "accessPoint"
})
public class AccessPointBySerialNumber {

    // Optional, so null can mean no access point matched the serial number.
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
