package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>JavaBean for removeUserCascading complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "removeUserCascading", propOrder = {
    "userId",
    "requestId"
})

public class RemoveUserCascading {

    // The XML element order of the fields is fixed by propOrder on the class, not by field order
    // here; renaming a field means updating propOrder too.
    protected String userId;

    protected DsrUUID requestId;

    // Null when the element was absent from the message.
    public String getUserId() {
        return userId;
    }


    // Null is stored as given and leaves the element out when marshalled.
    public void setUserId(String value) {
        this.userId = value;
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
