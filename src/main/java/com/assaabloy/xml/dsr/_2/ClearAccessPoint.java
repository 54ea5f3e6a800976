/*
 * Request payload naming one access point by its string id, bound by JAXB as the clearAccessPoint
 * type.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clearAccessPoint", propOrder = {
    "accessPointId"
})
public class ClearAccessPoint {

    // The element is left out of the XML when this field is null.
    protected String accessPointId;

    public String getAccessPointId() {
        return accessPointId;
    }

    public void setAccessPointId(String value) {
        this.accessPointId = value;
    }

}
