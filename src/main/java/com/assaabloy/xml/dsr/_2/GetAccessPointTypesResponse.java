package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getAccessPointTypesResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAccessPointTypesResponse", propOrder = {
    "_return"
})
public class GetAccessPointTypesResponse {

    // The field is named _return because return is a Java keyword. The annotation keeps the XML
    // element name as "return".
    @XmlElement(name = "return")
    protected AccessPointTypes _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link AccessPointTypes }
     *     
     */
    public AccessPointTypes getReturn() {
        // This may return null when the response lacked a return element.
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccessPointTypes }
     *     
     */
    public void setReturn(AccessPointTypes value) {
        this._return = value;
    }

}
