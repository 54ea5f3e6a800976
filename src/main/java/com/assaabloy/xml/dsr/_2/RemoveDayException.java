package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for removeDayException complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="removeDayException">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dayExceptionId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="requestId" type="dsrUUID" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "removeDayException", propOrder = {"dayExceptionId", "requestId"})
public class RemoveDayException {

    // Optional; may be null after unmarshalling.
    protected String dayExceptionId;
    // Optional request identifier of type DsrUUID.
    protected DsrUUID requestId;

    /**
     * Gets the value of the dayExceptionId property.
     *
     * @return possible object is
     *     {@link String }
     */
    public String getDayExceptionId() {
        return dayExceptionId;
    }

    /**
     * Sets the value of the dayExceptionId property.
     *
     * @param value allowed object is
     *     {@link String }
     */
    public void setDayExceptionId(String value) {
        this.dayExceptionId = value;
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
