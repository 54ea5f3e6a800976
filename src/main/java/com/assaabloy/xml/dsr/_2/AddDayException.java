package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 				This operation is used to add an exception to the replication system. It is possible to add either a schedule repeat or a person not in schedule repeat.
 * 				If this is a schedule repeat, the 'scheduleRepeat_Id' with a value of dataEntity/repeatSchedule is referenced. 'scheduleId' is mandatory for 'person NOT in schedule' period.
 *
 * <p>Java class for addDayException complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="addDayException"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="dayException" type="DayException" minOccurs="0"/&gt;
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
@XmlType(name = "addDayException", propOrder = {
    "dayException",
    "requestId"
})
public class AddDayException {

    // Optional in the schema, so both fields may be null after unmarshalling.
    protected DayException dayException;
    // Optional ID sent with the request; it is stored as given.
    protected DsrUUID requestId;

    /**
     * Gets the value of the dayException property.
     *
     * @return
     *     possible object is
     *     {@link DayException }
     *
     */
    public DayException getDayException() {
        // May be null because the element has minOccurs 0.
        return dayException;
    }

    /**
     * Sets the value of the dayException property.
     *
     * @param value
     *     allowed object is
     *     {@link DayException }
     *
     */
    public void setDayException(DayException value) {
        this.dayException = value;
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
