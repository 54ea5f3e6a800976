package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>JavaBean for setNewScheduleInAuthorization complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "setNewScheduleInAuthorization", propOrder = {
    "scheduleId",
    "authorizationId",
    "requestId"
})

public class SetNewScheduleInAuthorization {

    // Marshalled in propOrder order: scheduleId, authorizationId, then requestId, regardless of
    // declaration order.
    protected String scheduleId;
    protected String authorizationId;

    protected DsrUUID requestId;

    // Null when the element was absent from the message.
    public String getScheduleId() {
        return scheduleId;
    }


    public void setScheduleId(String value) {
        this.scheduleId = value;
    }


    // Null when the element was absent from the message.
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

}
