package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * 				An access point (i.e., an access control unit connected to an access control panel).
 *
 * <p>Java class for AccessPoint complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AccessPoint"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="Entity"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="serialNumber" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="accessPointType" type="AccessPointType"/&gt;
 *         &lt;element name="online" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="confirmed" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="syncStatus" type="AccessPointSynchronizationStatus"/&gt;
 *         &lt;element name="lastSeen" type="{http://www.w3.org/2001/XMLSchema}dateTime"/&gt;
 *         &lt;element name="timeOfLastCommunicationError" type="{http://www.w3.org/2001/XMLSchema}dateTime"/&gt;
 *         &lt;element name="accessPointAttributes" type="AccessPointAttributes" minOccurs="0"/&gt;
 *         &lt;element name="lastAlarm" type="LogEntry" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccessPoint", propOrder = {
    "serialNumber",
    "accessPointType",
    "online",
    "confirmed",
    "syncStatus",
    "lastSeen",
    "timeOfLastCommunicationError",
    "accessPointAttributes",
    "lastAlarm"
})
public class AccessPoint
    extends Entity
{

    /**
     * 							This is the serial number provided in IPUI when physical access point is connected. The accessPointId
     * 							has to be serialNumber, otherwise it will not be recognized by an access point.
     *
     */
    @XmlElement(required = true)
    protected String serialNumber;
    /**
     * 							The type is case-sensitive. Constants: TRUTH_OFFLINE, TRUTH, AGENT_OFFLINE, AGENT_ONLINE, PIMLOCK
     *
     */
    @XmlElement(required = true)
    protected AccessPointType accessPointType;
    /**
     * 							Returns whether the access points is online or offline for system users with
     * 							correct rights
     *
     */
    protected boolean online;
    /**
     * 							Returns whether the access points is confirmed and synchronized or not for
     * 							synchronization with access point system users with correct rights
     *
     */
    protected boolean confirmed;
    /**
     * 							Synchronization status of an access point. See the Synchronization status type table.
     *
     */
    @XmlElement(required = true)
    protected AccessPointSynchronizationStatus syncStatus;
    /**
     * 							Time when the access point was last seen (e.g., a PDK connection, critical alarm, or heartbeat received).
     *
     */
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar lastSeen;
    /**
     * 							Time when latest time of communication error for this access point .
     *
     */
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timeOfLastCommunicationError;
    /**
     * 							Details about this access point. Optional and may not present.
     *
     */
    protected AccessPointAttributes accessPointAttributes;
    /**
     * 							Details about an event that happened on this access point. Optional and may not present.
     *
     */
    protected LogEntry lastAlarm;

    /**
     * Gets the value of the serialNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSerialNumber() {
        // Can be null despite required = true, because nothing in this class enforces the schema;
        // only a validating unmarshaller rejects a missing element.
        return serialNumber;
    }

    /**
     * Sets the value of the serialNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSerialNumber(String value) {
        this.serialNumber = value;
    }

    /**
     * Gets the value of the accessPointType property.
     *
     * @return
     *     possible object is
     *     {@link AccessPointType }
     *
     */
    public AccessPointType getAccessPointType() {
        // The type is bound to AccessPointType, so a wrongly cased constant in the XML does not
        // map to a value and leaves this field null.
        return accessPointType;
    }

    /**
     * Sets the value of the accessPointType property.
     *
     * @param value
     *     allowed object is
     *     {@link AccessPointType }
     *
     */
    public void setAccessPointType(AccessPointType value) {
        this.accessPointType = value;
    }

    /**
     * Gets the value of the online property.
     *
     */
    public boolean isOnline() {
        // A primitive boolean, so an absent element reads as false and cannot be told apart from
        // an explicit false.
        return online;
    }

    /**
     * Sets the value of the online property.
     *
     */
    public void setOnline(boolean value) {
        this.online = value;
    }

    /**
     * Gets the value of the confirmed property.
     *
     */
    public boolean isConfirmed() {
        // Like online, this is a primitive that defaults to false, so an absent element looks the
        // same as "not confirmed".
        return confirmed;
    }

    /**
     * Sets the value of the confirmed property.
     *
     */
    public void setConfirmed(boolean value) {
        this.confirmed = value;
    }

    /**
     * Gets the value of the syncStatus property.
     *
     * @return
     *     possible object is
     *     {@link AccessPointSynchronizationStatus }
     *
     */
    public AccessPointSynchronizationStatus getSyncStatus() {
        // Null when the XML had no syncStatus or had a name that is not a constant of
        // AccessPointSynchronizationStatus.
        return syncStatus;
    }

    /**
     * Sets the value of the syncStatus property.
     *
     * @param value
     *     allowed object is
     *     {@link AccessPointSynchronizationStatus }
     *
     */
    public void setSyncStatus(AccessPointSynchronizationStatus value) {
        this.syncStatus = value;
    }

    /**
     * Gets the value of the lastSeen property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getLastSeen() {
        // The caller gets this calendar object itself, not a copy, so changing it changes this
        // access point.
        return lastSeen;
    }

    /**
     * Sets the value of the lastSeen property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setLastSeen(XMLGregorianCalendar value) {
        // The calendar is stored as given without a copy, so later edits by the caller change this
        // field too.
        this.lastSeen = value;
    }

    /**
     * Gets the value of the timeOfLastCommunicationError property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getTimeOfLastCommunicationError() {
        // Returns the stored calendar object directly and may be null when the element was absent.
        return timeOfLastCommunicationError;
    }

    /**
     * Sets the value of the timeOfLastCommunicationError property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setTimeOfLastCommunicationError(XMLGregorianCalendar value) {
        this.timeOfLastCommunicationError = value;
    }

    /**
     * Gets the value of the accessPointAttributes property.
     *
     * @return
     *     possible object is
     *     {@link AccessPointAttributes }
     *
     */
    public AccessPointAttributes getAccessPointAttributes() {
        // Optional in the schema, so null is a normal result and not an error.
        return accessPointAttributes;
    }

    /**
     * Sets the value of the accessPointAttributes property.
     *
     * @param value
     *     allowed object is
     *     {@link AccessPointAttributes }
     *
     */
    public void setAccessPointAttributes(AccessPointAttributes value) {
        this.accessPointAttributes = value;
    }

    /**
     * Gets the value of the lastAlarm property.
     *
     * @return
     *     possible object is
     *     {@link LogEntry }
     *
     */
    public LogEntry getLastAlarm() {
        // Optional in the schema; null means no alarm was sent.
        return lastAlarm;
    }

    /**
     * Sets the value of the lastAlarm property.
     *
     * @param value
     *     allowed object is
     *     {@link LogEntry }
     *
     */
    public void setLastAlarm(LogEntry value) {
        this.lastAlarm = value;
    }

}
