/*
 * Request payload that marks one access point, identified by its id, as confirmed or not
 * confirmed, bound as the confirmAccessPoint type.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "confirmAccessPoint", propOrder = {
    "accessPointId",
    "confirmed"
})
public class ConfirmAccessPoint {

    protected String accessPointId;
    // This is a primitive boolean, so it defaults to false and is always written, and an absent
    // element reads back as false.
    protected boolean confirmed;

    public String getAccessPointId() {
        return accessPointId;
    }

    public void setAccessPointId(String value) {
        this.accessPointId = value;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean value) {
        this.confirmed = value;
    }

}
