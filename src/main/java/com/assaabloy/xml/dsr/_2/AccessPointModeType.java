package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 		Type of access point mode of a group of access points.
 *
 * <p>Java class for AccessPointModeType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="AccessPointModeType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="FIRST_PERSON_THROUGH"/&gt;
 *     &lt;enumeration value="UNLOCK"/&gt;
 *     &lt;enumeration value="ACCESSMODE_PRIMARY"/&gt;
 *     &lt;enumeration value="ACCESSMODE_PRIMARY_THEN_SECONDARY"/&gt;
 *     &lt;enumeration value="ACCESSMODE_PRIMARY_OR_SECONDARY"/&gt;
 *     &lt;enumeration value="ACCESSMODE_PRIMARY_AND_SECONDARY"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 *
 */
@XmlType(name = "AccessPointModeType")
@XmlEnum
public enum AccessPointModeType {


    /**
     * Normal operation.
     *
     */
    FIRST_PERSON_THROUGH,

    /**
     * Permanent access.
     *
     */
    UNLOCK,

    /**
     * Primary schedule.
     *
     */
    ACCESSMODE_PRIMARY,

    /**
     * Primary schedule first, then secondary schedule.
     *
     */
    ACCESSMODE_PRIMARY_THEN_SECONDARY,

    /**
     * Primary OR secondary schedule.
     *
     */
    ACCESSMODE_PRIMARY_OR_SECONDARY,

    /**
     * Primary AND secondary schedule.
     *
     */
    ACCESSMODE_PRIMARY_AND_SECONDARY;

    /**
     * The constant name is the XML value, so renaming a constant breaks existing documents.
     */
    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for an unknown name rather than returning null.
     */
    public static AccessPointModeType fromValue(String v) {
        return valueOf(v);
    }

}
