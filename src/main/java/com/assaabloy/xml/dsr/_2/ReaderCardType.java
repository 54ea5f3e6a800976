/*
 * Two card types, each bound to an XML string that contains a space, so the string cannot be the
 * constant name itself.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "readerCardType")
@XmlEnum
public enum ReaderCardType {

    @XmlEnumValue("DESFire Mobile")
    DES_FIRE_MOBILE("DESFire Mobile"),
    @XmlEnumValue("Seos Mobile")
    SEOS_MOBILE("Seos Mobile");
    private final String value;

    ReaderCardType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * A linear scan matches the exact, case-sensitive XML string. "Seos Mobile" gives SEOS_MOBILE,
     * while "SEOS_MOBILE" or null throws IllegalArgumentException.
     */
    public static ReaderCardType fromValue(String v) {
        for (ReaderCardType c: ReaderCardType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
