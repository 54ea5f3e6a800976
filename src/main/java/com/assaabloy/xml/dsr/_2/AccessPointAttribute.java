package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 		Additional optional attributes which provide some information about physical access point.
 *
 * <p>Java class for AccessPointAttribute.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="AccessPointAttribute"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="SERIAL_NUMBER"/&gt;
 *     &lt;enumeration value="FIRMWARE_VERSION"/&gt;
 *     &lt;enumeration value="FIRMWARE_VERSION_INPROGRESS"/&gt;
 *     &lt;enumeration value="FIRMWARE_TAMPERED"/&gt;
 *     &lt;enumeration value="TAMPERED"/&gt;
 *     &lt;enumeration value="BATTERY_LEVEL"/&gt;
 *     &lt;enumeration value="BATTERY_STATUS"/&gt;
 *     &lt;enumeration value="DC_VOLTAGE"/&gt;
 *     &lt;enumeration value="DESCRIPTION"/&gt;
 *     &lt;enumeration value="LOCK_STATE"/&gt;
 *     &lt;enumeration value="DOOR_STATE"/&gt;
 *     &lt;enumeration value="EXPECTED_ONLINE_TIME"/&gt;
 *     &lt;enumeration value="SCHEDULER_TYPE"/&gt;
 *     &lt;enumeration value="SERIAL_NUMBER_INTERNAL"/&gt;
 *     &lt;enumeration value="RADIO_FIRMWARE_VERSION"/&gt;
 *     &lt;enumeration value="TLS_CA_CERTIFICATE_VALID_FROM"/&gt;
 *     &lt;enumeration value="TLS_CA_CERTIFICATE_VALID_TILL"/&gt;
 *     &lt;enumeration value="TLS_CLIENT_CERTIFICATE_VALID_FROM"/&gt;
 *     &lt;enumeration value="TLS_CLIENT_CERTIFICATE_VALID_TILL"/&gt;
 *     &lt;enumeration value="FIRMWARE_UPLOAD_PERCENTAGE"/&gt;
 *     &lt;enumeration value="NETWORK_RSSI"/&gt;
 *     &lt;enumeration value="NETWORK_SSID"/&gt;
 *     &lt;enumeration value="NETWORK_SECURITY_TYPE"/&gt;
 *     &lt;enumeration value="EXPECTED_BATTERY_DRAIN_DATE"/&gt;
 *     &lt;enumeration value="RELOAD_REASON"/&gt;
 *     &lt;enumeration value="RELOAD_TIME"/&gt;
 *     &lt;enumeration value="COIN_CELL_VOLTAGE"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 *
 */
@XmlType(name = "AccessPointAttribute")
@XmlEnum
public enum AccessPointAttribute {


    /**
     * 									String: The serial number of an access point.
     *
     */
    SERIAL_NUMBER,

    /**
     * 									Float: The firmware version of an access point.
     *
     */
    FIRMWARE_VERSION,

    /**
     * 									Float: The firmware version in progress for the update.
     *
     */
    FIRMWARE_VERSION_INPROGRESS,

    /**
     * 									String: True, False - Firmware tampering for the update.
     *
     */
    FIRMWARE_TAMPERED,

    /**
     * 									String: ok(), Tampered() - Check 'tamper' state - indicate whether tamper is fooled.
     *
     */
    TAMPERED,

    /**
     * 									Integer: Value (%) - if battery status is low or critical.
     *
     */
    BATTERY_LEVEL,

    /**
     * 									String: normal, low, critical, unknown - Battery status.
     *
     */
    BATTERY_STATUS,

    /**
     * 									Integer: Voltage (V) - Passive access point.
     *
     */
    DC_VOLTAGE,

    /**
     * 									String: Description - Returns the description of an access point. It is shown only when the door is not assigned.
     *
     */
    DESCRIPTION,

    /**
     * 									String: Locked, unlocked, latch unlocked, unknown.
     *
     */
    LOCK_STATE,

    /**
     * 									String: Door open, door closed, unknown.
     *
     */
    DOOR_STATE,

    /**
     * 									Data/Time: Seconds - Expected time until online in case of the access point being passive.
     *
     */
    EXPECTED_ONLINE_TIME,

    /**
     * 									String: Scheduler Type - Returns the name of a running scheduler.
     *
     */
    SCHEDULER_TYPE,

    /**
     * 									String: Protocol serial number of an access point.
     *
     */
    SERIAL_NUMBER_INTERNAL,

    /**
     * 									Float: The firmware version of an access point radio module.
     *
     */
    RADIO_FIRMWARE_VERSION,

    /**
     * 									Date: Date when TLS CA certificate is valid from.
     *
     */
    TLS_CA_CERTIFICATE_VALID_FROM,

    /**
     * 									Date: Date when TLS CA certificate is valid till.
     *
     */
    TLS_CA_CERTIFICATE_VALID_TILL,

    /**
     * 									Date: Date when TLS client certificate is valid from.
     *
     */
    TLS_CLIENT_CERTIFICATE_VALID_FROM,

    /**
     * 									Date: Date when TLS client certificate is valid till.
     *
     */
    TLS_CLIENT_CERTIFICATE_VALID_TILL,

    /**
     * 									Number 0-100. Percentage of firmware uploaded to the reader.
     *
     */
    FIRMWARE_UPLOAD_PERCENTAGE,

    /**
     * 									String: RSSI
     *
     */
    NETWORK_RSSI,

    /**
     * 									String: SSID
     *
     */
    NETWORK_SSID,

    /**
     * 									String: NETWORK security
     *
     */
    NETWORK_SECURITY_TYPE,

    /**
     * 									Date: Expected battery drain date for Truth.
     *
     */
    EXPECTED_BATTERY_DRAIN_DATE,

    /**
     * 									String: Reason of truth reload
     *
     */
    RELOAD_REASON,

    /**
     * 									String: Decription of reload time period
     *
     */
    RELOAD_TIME,

    /**
     * 									Integer: Voltage (V) - Coin cell voltage.
     *
     */
    COIN_CELL_VOLTAGE;

    /**
     * The XML text is exactly the constant name, so renaming a constant changes the wire format.
     */
    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for an unknown or wrongly cased name and
     * NullPointerException for null; it never returns null.
     */
    public static AccessPointAttribute fromValue(String v) {
        return valueOf(v);
    }

}
