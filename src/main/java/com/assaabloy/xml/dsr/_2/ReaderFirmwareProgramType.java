/*
 * The XML strings of these four types equal their constant names, so value() and fromValue() just
 * use name() and valueOf().
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "readerFirmwareProgramType")
@XmlEnum
public enum ReaderFirmwareProgramType {

    SAM,
    APDU,
    CORE,
    ASSEMBLY;

    public String value() {
        return name();
    }

    /**
     * valueOf is case-sensitive. It throws IllegalArgumentException for unknown text and
     * NullPointerException for null.
     */
    public static ReaderFirmwareProgramType fromValue(String v) {
        return valueOf(v);
    }

}
