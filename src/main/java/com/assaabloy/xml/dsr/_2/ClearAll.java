/*
 * Request payload for the clearAll operation; its only element is a request id.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clearAll", propOrder = {
    "requestId"
})
public class ClearAll {

    // When the request id is null, the element is omitted.
    protected DsrUUID requestId;

    public DsrUUID getRequestId() {
        return requestId;
    }

    public void setRequestId(DsrUUID value) {
        this.requestId = value;
    }

}
