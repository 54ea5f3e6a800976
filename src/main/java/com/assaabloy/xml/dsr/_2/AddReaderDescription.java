/*
 * Request payload pairing an access point id with a reader name, both plain strings, bound by JAXB
 * as the addReaderDescription type.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * JAXB writes accessPointId first and then readerName, taking both straight from the fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addReaderDescription", propOrder = {
    "accessPointId",
    "readerName"
})
public class AddReaderDescription {

    protected String accessPointId;
    protected String readerName;

    public String getAccessPointId() {
        return accessPointId;
    }

    public void setAccessPointId(String value) {
        this.accessPointId = value;
    }

    public String getReaderName() {
        return readerName;
    }

    public void setReaderName(String value) {
        this.readerName = value;
    }

}
