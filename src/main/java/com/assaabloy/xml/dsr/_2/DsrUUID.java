package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Wraps the request id string in its own element. The format is not checked here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DsrUUID", propOrder = {
    "requestId"
})
public class DsrUUID {

    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected String requestId;

    /**
     * Gets the value of the requestId property.
     *
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * Sets the value of the requestId property.
     *
     */
    public void setRequestId(String value) {
        this.requestId = value;
    }

}
