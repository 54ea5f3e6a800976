/*
 * Enum of credential formats, each written in XML as its constant name.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "CredentialFormat")
@XmlEnum
public enum CredentialFormat {

    /**
     * The order of the constants only affects ordinal(); since the XML uses names, renaming a
     * constant changes the text on the wire but reordering does not.
     */
    UNKNOWN,
    SID_0_CID_32,
    SID_0_CID_64,
    SID_32_CID_32,
    MIFARE_CLASSIC_1_K,
    MIFARE_CLASSIC_4_K,
    MIFARE_ULTRALIGHT,
    MIFARE_DESFIRE,
    DALLAS,
    SOLID_DALLAS,
    MAGNETIC,
    PASSWORD,
    PIN_CODE,
    PROX_H_10301,
    PROX_H_10302,
    PROX_H_10304,
    HID_33_BIT_PROPRIETARY,
    HID_34_BIT_PROPRIETARY,
    CORPORATE_1000,
    PROX_RAW,
    MAGNETIC_TRACK_2,
    CORPORATE_1000_48,
    PIV_40_BCD_MSB,
    PIV_64_BCD_MSB,
    PIV_75,
    PIV_128_BCD_MSB,
    PIV_200_BCD_MSB,
    U_1000_56;

    public String value() {
        return name();
    }

    /**
     * Looks up the exact, case-sensitive name, so "PIN_CODE" maps to PIN_CODE and any other
     * spelling throws IllegalArgumentException.
     */
    public static CredentialFormat fromValue(String v) {
        return valueOf(v);
    }

}
