package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>JavaBean for setAuthorizationTypeForAuthorization complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "setAuthorizationTypeForAuthorization", propOrder = {
    "authorizationId",
    "authorizationType",
    "requestId"
})

public class SetAuthorizationTypeForAuthorization {

    // Marshalled in propOrder order: authorizationId, authorizationType, then requestId,
    // regardless of the order the fields are declared in.
    protected String authorizationId;
    protected AuthorizationType authorizationType;

    protected DsrUUID requestId;

    // Null when the element was absent from the message.
    public String getAuthorizationId() {
        return authorizationId;
    }


    public void setAuthorizationId(String value) {
        this.authorizationId = value;
    }


    // Null when the element was absent or its text matched no AuthorizationType constant.
    public AuthorizationType getAuthorizationType() {
        return authorizationType;
    }


    // Null is stored as given and leaves the element out when marshalled.
    public void setAuthorizationType(AuthorizationType value) {
        this.authorizationType = value;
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

}
