/*
 * Request payload listing any number of user ids to attach to a single authorization id, with a
 * request id, bound by JAXB as the addUsersToAuthorization type.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addUsersToAuthorization", propOrder = {
    "userId",
    "authorizationId",
    "requestId"
})
public class AddUsersToAuthorization {

    protected List<String> userId;
    protected String authorizationId;
    protected DsrUUID requestId;

    // There is no setter: this getter creates the list on its first call and returns the live
    // list, so callers add ids to it in place, and each entry is written as its own userId
    // element.
    public List<String> getUserId() {
        if (userId == null) {
            userId = new ArrayList<String>();
        }
        return this.userId;
    }

    public String getAuthorizationId() {
        return authorizationId;
    }

    public void setAuthorizationId(String value) {
        this.authorizationId = value;
    }

    public DsrUUID getRequestId() {
        return requestId;
    }

    public void setRequestId(DsrUUID value) {
        this.requestId = value;
    }

}
