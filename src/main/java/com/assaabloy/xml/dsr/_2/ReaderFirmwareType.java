/*
 * Five firmware types, each tied to an XML string that contains spaces, brackets or slashes that
 * no Java name could hold.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "readerFirmwareType")
@XmlEnum
public enum ReaderFirmwareType {

    @XmlEnumValue("R8[0170/0162]")
    R_8_0170_0162("R8[0170/0162]"),
    @XmlEnumValue("DESFire Mobile Rev A")
    DES_FIRE_MOBILE_REV_A("DESFire Mobile Rev A"),
    @XmlEnumValue("DESFire Mobile MKII")
    DES_FIRE_MOBILE_MKII("DESFire Mobile MKII"),
    @XmlEnumValue("Seos Mobile Rev A")
    SEOS_MOBILE_REV_A("Seos Mobile Rev A"),
    @XmlEnumValue("Seos Mobile MKII")
    SEOS_MOBILE_MKII("Seos Mobile MKII");
    private final String value;

    ReaderFirmwareType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares the stored strings one by one. For example, "Seos Mobile MKII" returns
     * SEOS_MOBILE_MKII, while any unknown or null input ends the loop and throws
     * IllegalArgumentException.
     */
    public static ReaderFirmwareType fromValue(String v) {
        for (ReaderFirmwareType c: ReaderFirmwareType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
