package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 				This operation assigns an exception group to a schedule. All exception groups associated with a schedule need to have the same start date.
 *
 * <p>Java class for addDayExceptionGroupToSchedule complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="addDayExceptionGroupToSchedule"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="scheduleId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="dayExceptionGroupId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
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
@XmlType(name = "addDayExceptionGroupToSchedule", propOrder = {
    "scheduleId",
    "dayExceptionGroupId",
    "requestId"
})
public class AddDayExceptionGroupToSchedule {

    // All three fields are optional and may be null.
    protected String scheduleId;
    // Refers to the group by ID; nothing here checks its start date against other groups on the
    // schedule.
    protected String dayExceptionGroupId;
    // Optional ID sent with the request; it is stored as given.
    protected DsrUUID requestId;

    /**
     * Gets the value of the scheduleId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getScheduleId() {
        // May be null because the element is optional.
        return scheduleId;
    }

    /**
     * Sets the value of the scheduleId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setScheduleId(String value) {
        this.scheduleId = value;
    }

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
