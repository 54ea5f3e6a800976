package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 		Access point synchronization status.
 *
 * <p>Java class for AccessPointSynchronizationStatus.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="AccessPointSynchronizationStatus"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="SYNCHRONIZED"/&gt;
 *     &lt;enumeration value="PENDING"/&gt;
 *     &lt;enumeration value="OUT_OF_SYNC"/&gt;
 *     &lt;enumeration value="OUT_OF_SYNC_INTERNAL"/&gt;
 *     &lt;enumeration value="OUT_OF_SYNC_COMM"/&gt;
 *     &lt;enumeration value="ENABLED"/&gt;
 *     &lt;enumeration value="DISABLED"/&gt;
 *     &lt;enumeration value="CLEARED"/&gt;
 *     &lt;enumeration value="UNKNOWN"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "AccessPointSynchronizationStatus")
@XmlEnum
public enum AccessPointSynchronizationStatus {


    /**
     * Synchronized.
     *
     */
    SYNCHRONIZED,

    /**
     * Pending.
     *
     */
    PENDING,

    /**
     * Out of synchronization.
     *
     */
    OUT_OF_SYNC,

    /**
     * Out of synchronization - internal communication.
     *
     */
    OUT_OF_SYNC_INTERNAL,

    /**
     * Out of synchronization - communication.
     *
     */
    OUT_OF_SYNC_COMM,

    /**
     * Enabled.
     *
     */
    ENABLED,

    /**
     * Disabled.
     *
     */
    DISABLED,

    /**
     * Cleared.
     *
     */
    CLEARED,

    /**
     * Unknown.
     *
     */
    UNKNOWN;

    /**
     * The name is written as the XML value, so the constant names form part of the wire contract.
     */
    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
     * null.
     */
    public static AccessPointSynchronizationStatus fromValue(String v) {
        return valueOf(v);
    }

}
