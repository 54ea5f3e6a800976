package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request body carrying a User and a request id, in that order. Both elements are optional, so
 * null fields drop out of the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modifyUser", propOrder = {
    "user",
    "requestId"
})
public class ModifyUser {

    protected User user;
    // Written after user, following the propOrder list.
    protected DsrUUID requestId;

    public User getUser() {
        return user;
    }

    public void setUser(User value) {
        this.user = value;
    }

    public DsrUUID getRequestId() {
        return requestId;
    }

    public void setRequestId(DsrUUID value) {
        this.requestId = value;
    }

}
