/*
 * Request payload wrapping one User with a request id, bound by JAXB as the addUser type.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The fields bind directly and are written as user then requestId; a null field produces no
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addUser", propOrder = {
    "user",
    "requestId"
})
public class AddUser {

    protected User user;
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
