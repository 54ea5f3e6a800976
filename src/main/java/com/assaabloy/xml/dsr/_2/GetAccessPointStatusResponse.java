package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getAccessPointStatusResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAccessPointStatusResponse", propOrder = {
    "accessPointStatus"
})
public class GetAccessPointStatusResponse {

    // This is null when no accessPointStatus element was present. A null value is left out of the
    // XML.
    protected AccessPointStatus accessPointStatus;

    /**
     * Gets the value of the accessPointStatus property.
     * 
     * @return
     *     possible object is
     *     {@link AccessPointStatus }
     *     
     */
    public AccessPointStatus getAccessPointStatus() {
        // This may return null, so callers must check before reading status fields.
        return accessPointStatus;
    }

    /**
     * Sets the value of the accessPointStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccessPointStatus }
     *     
     */
    public void setAccessPointStatus(AccessPointStatus value) {
        this.accessPointStatus = value;
    }

}
