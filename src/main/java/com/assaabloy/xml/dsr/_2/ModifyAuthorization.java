package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request body holding an Authorization and a request id, written in that order. Both elements are
 * optional, and a null field is simply not written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modifyAuthorization", propOrder = {
    "authorization",
    "requestId"
})
public class ModifyAuthorization {

    protected Authorization authorization;
    // Bound directly as a field, like authorization; the accessors are not used by JAXB here.
    protected DsrUUID requestId;

    public Authorization getAuthorization() {
        return authorization;
    }

    public void setAuthorization(Authorization value) {
        this.authorization = value;
    }

    public DsrUUID getRequestId() {
        return requestId;
    }

    public void setRequestId(DsrUUID value) {
        this.requestId = value;
    }

}
