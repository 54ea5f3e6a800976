package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for removeDayExceptionGroupFromSchedule complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="removeDayExceptionGroupFromSchedule">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="scheduleId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dayExceptionGroupId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="requestId" type="dsrUUID" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "removeDayExceptionGroupFromSchedule", propOrder = {"scheduleId", "dayExceptionGroupId", "requestId"})
public class RemoveDayExceptionGroupFromSchedule {

    // Elements are written in propOrder: schedule, group, then request id; reordering the
    // propOrder list changes the XML sequence.
    protected String scheduleId;
    // Optional; may be null.
    protected String dayExceptionGroupId;
    // Optional request identifier of type DsrUUID.
    protected DsrUUID requestId;

    /**
     * Gets the value of the scheduleId property.
     *
     * @return possible object is
     *     {@link String }
     */
    public String getScheduleId() {
        return scheduleId;
    }

    /**
     * Sets the value of the scheduleId property.
     *
     * @param value allowed object is
     *     {@link String }
     */
    public void setScheduleId(String value) {
        this.scheduleId = value;
    }

    /**
     * Gets the value of the dayExceptionGroupId property.
     *
     * @return possible object is
     *     {@link String }
     */
    public String getDayExceptionGroupId() {
        return dayExceptionGroupId;
    }

    /**
     * Sets the value of the dayExceptionGroupId property.
     *
     * @param value allowed object is
     *     {@link String }
     */
    public void setDayExceptionGroupId(String value) {
        this.dayExceptionGroupId = value;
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
