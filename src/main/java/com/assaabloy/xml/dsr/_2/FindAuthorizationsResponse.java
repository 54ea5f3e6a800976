package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for findAuthorizationsResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "findAuthorizationsResponse", propOrder = {
    "authorizations"
})
public class FindAuthorizationsResponse {

    // This is null when the authorizations element was absent. Marshalling leaves a null field
    // out.
    protected AuthorizationsResponse authorizations;

    /**
     * Gets the value of the authorizations property.
     * 
     * @return
     *     possible object is
     *     {@link AuthorizationsResponse }
     *     
     */
    public AuthorizationsResponse getAuthorizations() {
        // This may return null, so check before use.
        return authorizations;
    }

    /**
     * Sets the value of the authorizations property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthorizationsResponse }
     *     
     */
    public void setAuthorizations(AuthorizationsResponse value) {
        this.authorizations = value;
    }

}
