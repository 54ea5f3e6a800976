package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for removeAuthorization complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="removeAuthorization">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="authorization" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="requestId" type="dsrUUID" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "removeAuthorization", propOrder = {"authorization", "requestId"})
public class RemoveAuthorization {

    // The field is called authorization, not authorizationId, to match the schema element name;
    // renaming it would change the XML element.
    protected String authorization;
    // Optional request identifier; null when absent.
    protected DsrUUID requestId;

    /**
     * Gets the value of the authorization property.
     *
     * @return possible object is
     *     {@link String }
     */
    public String getAuthorization() {
        return authorization;
    }

    /**
     * Sets the value of the authorization property.
     *
     * @param value allowed object is
     *     {@link String }
     */
    public void setAuthorization(String value) {
        this.authorization = value;
    }

    /**
     * Gets the value of the requestId property.
     *
     * @return possible object is
     *     {@link DsrUUID }
     */
    public DsrUUID getRequestId() {
        return requestId;
    }

    /**
     * Sets the value of the requestId property.
     *
     * @param value allowed object is
     *     {@link DsrUUID }
     */
    public void setRequestId(DsrUUID value) {
        this.requestId = value;
    }

}
