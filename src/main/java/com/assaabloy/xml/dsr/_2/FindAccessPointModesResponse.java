package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for findAccessPointModesResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "findAccessPointModesResponse", propOrder = {
    "accessPointModes"
})
public class FindAccessPointModesResponse {

    // This is null when the response held no accessPointModes element. It is only filled by the
    // setter or by unmarshalling.
    protected AccessPointModesResponse accessPointModes;

    /**
     * Gets the value of the accessPointModes property.
     * 
     * @return
     *     possible object is
     *     {@link AccessPointModesResponse }
     *     
     */
    public AccessPointModesResponse getAccessPointModes() {
        // Callers must check for null before reading modes from the result.
        return accessPointModes;
    }

    /**
     * Sets the value of the accessPointModes property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccessPointModesResponse }
     *     
     */
    public void setAccessPointModes(AccessPointModesResponse value) {
        this.accessPointModes = value;
    }

}
