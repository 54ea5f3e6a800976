package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>JavaBean for removeUsersFromAuthorization complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "removeUsersFromAuthorization", propOrder = {
    "userId",
    "authorizationId",
    "requestId"
})

public class RemoveUsersFromAuthorization {

    public String getAuthorizationId() {
        return authorizationId;
    }


    public void setAuthorizationId(String value) {
        this.authorizationId = value;
    }


    /**
     * Gets the value of the requestId property.
     * 
     * @return
     *     possible object is
     *     {@link DsrUUID }
     *     
     */
    public DsrUUID getRequestId() {
        return requestId;
    }

    /**
     * Sets the value of the requestId property.
     * 
     * @param value
     *     allowed object is
     *     {@link DsrUUID }
     *     
     */
    public void setRequestId(DsrUUID value) {
        this.requestId = value;
    }

    // Declared after the accessors, but propOrder still emits userId first, then authorizationId,
    // then requestId.
    protected List<String> userId;

    // Returns the live list, never null, created empty on first call; there is no setter, so
    // callers add or remove entries on this list directly.
    public List<String> getUserId() {
        if (userId == null) {
            userId = new ArrayList<String>();
        }
        return this.userId;
    }

    protected String authorizationId;

    protected DsrUUID requestId;

}
