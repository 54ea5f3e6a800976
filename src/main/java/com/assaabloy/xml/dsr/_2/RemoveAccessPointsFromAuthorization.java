package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for removeAccessPointsFromAuthorization complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="removeAccessPointsFromAuthorization">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="accessPointId" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="authorizationId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="requestId" type="dsrUUID" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "removeAccessPointsFromAuthorization", propOrder = {"accessPointId", "authorizationId", "requestId"})
public class RemoveAccessPointsFromAuthorization {

    // Zero or more ids in document order; duplicates are kept as given, since nothing here filters
    // them.
    protected List<String> accessPointId;
    // Optional single id; null when the element is absent.
    protected String authorizationId;
    // Optional request identifier; null when not supplied.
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
     */
    public List<String> getAccessPointId() {
        // Lazily creates the list so the getter never returns null; the field stays null until
        // first access, so reflection on the field can still see null.
        if (accessPointId == null) {
            accessPointId = new ArrayList<>();
        }
        // Live list: edits through the returned reference change what is marshalled, which is why
        // there is no setter.
        return this.accessPointId;
    }

    /**
     * Gets the value of the authorizationId property.
     *
     * @return possible object is
     *     {@link String }
     */
    public String getAuthorizationId() {
        return authorizationId;
    }

    /**
     * Sets the value of the authorizationId property.
     *
     * @param value allowed object is
     *     {@link String }
     */
    public void setAuthorizationId(String value) {
        this.authorizationId = value;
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
