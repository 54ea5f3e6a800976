package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for findAccessPointBySerialNumberResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "findAccessPointBySerialNumberResponse", propOrder = {
    "accessPointBySerialNumber"
})
public class FindAccessPointBySerialNumberResponse {

    // This stays null until it is set or unmarshalled. A null field is left out when marshalled.
    protected AccessPointBySerialNumber accessPointBySerialNumber;

    /**
     * Gets the value of the accessPointBySerialNumber property.
     * 
     * @return
     *     possible object is
     *     {@link AccessPointBySerialNumber }
     *     
     */
    public AccessPointBySerialNumber getAccessPointBySerialNumber() {
        // This may be null if the response held no accessPointBySerialNumber element.
        return accessPointBySerialNumber;
    }

    /**
     * Sets the value of the accessPointBySerialNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccessPointBySerialNumber }
     *     
     */
    public void setAccessPointBySerialNumber(AccessPointBySerialNumber value) {
        this.accessPointBySerialNumber = value;
    }

}
