/*
 * Maps the fileExtension XML strings to enum constants and back; value() and fromValue() give Java
 * callers the same mapping that JAXB reads from @XmlEnumValue.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The valid file extensions.
 */
@XmlType(name = "fileExtension")
@XmlEnum
public enum FileExtension {

    @XmlEnumValue("serial")
    SERIAL("serial"),
    @XmlEnumValue("apdu")
    APDU("apdu"),
    @XmlEnumValue("fw")
    FW("fw"),
    @XmlEnumValue("snmp")
    SNMP("snmp");
    private final String value;

    FileExtension(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static FileExtension fromValue(String v) {
        for (FileExtension c: FileExtension.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached when no constant's string matches exactly; case counts, so "FW" or null lands
        // here.
        throw new IllegalArgumentException(v);
    }

}
