package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 				This operation assigns an exception to an exception group.
 *
 * <p>Java class for addDayExceptionToDayExceptionGroup complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="addDayExceptionToDayExceptionGroup"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="dayExceptionGroupId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="dayExceptionId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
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
@XmlType(name = "addDayExceptionToDayExceptionGroup", propOrder = {
    "dayExceptionGroupId",
    "dayExceptionId",
    "requestId"
})
public class AddDayExceptionToDayExceptionGroup {

    // All three fields are optional and may be null.
    protected String dayExceptionGroupId;
    // Refers to the exception by ID; nothing here checks that it exists.
    protected String dayExceptionId;
    // Optional ID sent with the request; it is stored as given.
    protected DsrUUID requestId;

    /**
     * Gets the value of the dayExceptionGroupId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDayExceptionGroupId() {
        // May be null because the element is optional.
        return dayExceptionGroupId;
    }

    /**
     * Sets the value of the dayExceptionGroupId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDayExceptionGroupId(String value) {
        this.dayExceptionGroupId = value;
    }

    /**
     * Gets the value of the dayExceptionId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDayExceptionId() {
        // May be null because the element is optional.
        return dayExceptionId;
    }

    /**
     * Sets the value of the dayExceptionId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDayExceptionId(String value) {
        this.dayExceptionId = value;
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
        // May be null because the element is optional.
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
