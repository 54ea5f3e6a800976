package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds access points based on serial numbers to an authorization.
 *
 * <p>Java class for addAccessPointsToAuthorization complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="addAccessPointsToAuthorization"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="accessPointId" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="authorizationId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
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
@XmlType(name = "addAccessPointsToAuthorization", propOrder = {
    "accessPointId",
    "authorizationId",
    "requestId"
})
public class AddAccessPointsToAuthorization {

    // A list of IDs that stays null until getAccessPointId is first called.
    protected List<String> accessPointId;
    // Optional string and may be null.
    protected String authorizationId;
    // Optional and may be null.
    protected DsrUUID requestId;

    /**
     * Gets the value of the accessPointId property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the accessPointId property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAccessPointId().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getAccessPointId() {
        // Created lazily, so an absent list reads as an empty list and never as null.
        if (accessPointId == null) {
            accessPointId = new ArrayList<String>();
        }
        // The live list; duplicate IDs are kept and added in order.
        return this.accessPointId;
    }

    /**
     * Gets the value of the authorizationId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAuthorizationId() {
        // Null if the element was absent.
        return authorizationId;
    }

    /**
     * Sets the value of the authorizationId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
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
        // Null if the element was absent.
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
