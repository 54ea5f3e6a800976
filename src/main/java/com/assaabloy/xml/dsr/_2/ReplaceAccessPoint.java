/*
 * Holds the two string elements of a replaceAccessPoint request, an access point id and a new
 * serial number, which JAXB reads and writes straight through the fields in the propOrder
 * sequence.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>JavaBean for replaceAccessPoint complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "replaceAccessPoint", propOrder = {
    "accessPointId",
    "newSerialNumber"
})

public class ReplaceAccessPoint {

    // Both fields stay null until set, and the setters store any value without checking it.
    protected String accessPointId;
    protected String newSerialNumber;

    public String getAccessPointId() {
        return accessPointId;
    }


    public void setAccessPointId(String value) {
        this.accessPointId = value;
    }


    public String getNewSerialNumber() {
        return newSerialNumber;
    }


    public void setNewSerialNumber(String value) {
        this.newSerialNumber = value;
    }

}
