package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>JavaBean for verifyAccessPointOnline complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verifyAccessPointOnline", propOrder = {
    "accessPointId"
})

public class VerifyAccessPointOnline {

    protected String accessPointId;

    public String getAccessPointId() {
        return accessPointId;
    }

    /**
     * Sets the value of the accessPointId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAccessPointId(String value) {
        this.accessPointId = value;
    }

}
