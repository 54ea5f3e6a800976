package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 				This operation is used to add a new authorization. The elements "Supervised", "IsPinSafe" and "OnlyIndividualOrTimedAccess"
 * 				can be null. For the Supervised element, the default value is null, which means "not in use".
 * 				For the IsPinSafe and OnlyIndividualOrTimedAccess elements, the default value is false.
 *
 * <p>Java class for addAuthorization complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="addAuthorization"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="authorization" type="Authorization" minOccurs="0"/&gt;
 *         &lt;element name="requestId" type="DsrUUID" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addAuthorization", propOrder = {
    "authorization",
    "requestId"
})
public class AddAuthorization {

    // Optional in the schema, so both fields may be null after unmarshalling.
    protected Authorization authorization;
    // Optional ID sent with the request; it is stored as given.
    protected DsrUUID requestId;

    /**
     * Gets the value of the authorization property.
     *
     * @return
     *     possible object is
     *     {@link Authorization }
     *
     */
    public Authorization getAuthorization() {
        // May be null because the element has minOccurs 0.
        return authorization;
    }

    /**
     * Sets the value of the authorization property.
     *
     * @param value
     *     allowed object is
     *     {@link Authorization }
     *
     */
    public void setAuthorization(Authorization value) {
        this.authorization = value;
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
        // May be null because the element has minOccurs 0.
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
