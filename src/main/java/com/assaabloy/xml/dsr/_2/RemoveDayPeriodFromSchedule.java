package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for removeDayPeriodFromSchedule complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="removeDayPeriodFromSchedule">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="scheduleId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dayPeriodId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="requestId" type="dsrUUID" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "removeDayPeriodFromSchedule", propOrder = {"scheduleId", "dayPeriodId", "requestId"})
public class RemoveDayPeriodFromSchedule {

    // Written first per propOrder, then dayPeriodId and requestId; all three may be null.
    protected String scheduleId;
    // Optional; null when omitted.
    protected String dayPeriodId;
    // Optional request identifier.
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
     * Gets the value of the dayPeriodId property.
     *
     * @return possible object is
     *     {@link String }
     */
    public String getDayPeriodId() {
        return dayPeriodId;
    }

    /**
     * Sets the value of the dayPeriodId property.
     *
     * @param value allowed object is
     *     {@link String }
     */
    public void setDayPeriodId(String value) {
        this.dayPeriodId = value;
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
