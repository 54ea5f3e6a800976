/*
 * Request body that carries an AccessPointMode followed by a request id. Neither element is marked
 * required, so either field may be null, and it is then left out of the XML.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modifyAccessPointMode", propOrder = {
    "accessPointMode",
    "requestId"
})
public class ModifyAccessPointMode {

    protected AccessPointMode accessPointMode;
    // The same DsrUUID field type appears in every modify request and in LogEntry.
    protected DsrUUID requestId;

    public AccessPointMode getAccessPointMode() {
        return accessPointMode;
    }

    public void setAccessPointMode(AccessPointMode value) {
        this.accessPointMode = value;
    }

    public DsrUUID getRequestId() {
        return requestId;
    }

    public void setRequestId(DsrUUID value) {
        this.requestId = value;
    }

}
