package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Names a single access point. A null id omits the element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "disableAccessPoint", propOrder = {
    "accessPointId"
})
public class DisableAccessPoint {

    protected String accessPointId;

    /**
     * Gets the value of the accessPointId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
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
