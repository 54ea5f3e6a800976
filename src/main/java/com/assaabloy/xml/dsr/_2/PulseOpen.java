/*
 * JAXB-bound pair of an access point id and a Long named miliseconds, serialized in that order.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pulseOpen", propOrder = {
    "accessPointId",
    "miliseconds"
})
public class PulseOpen {

    protected String accessPointId;
    // The boxed Long lets an absent element stay null, apart from zero. Under field access this
    // spelling is the XML element name, so renaming the field changes the wire format.
    protected Long miliseconds;

    public String getAccessPointId() {
        return accessPointId;
    }

    public void setAccessPointId(String value) {
        this.accessPointId = value;
    }

    public Long getMiliseconds() {
        return miliseconds;
    }

    public void setMiliseconds(Long value) {
        this.miliseconds = value;
    }

}
