package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>JavaBean for unlock complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "unlock", propOrder = {
    "accessPointId"
})

public class Unlock {

    // The only element of this type; null leaves it out of the marshalled message.
    protected String accessPointId;

    // Null when the element was absent from the message.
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
