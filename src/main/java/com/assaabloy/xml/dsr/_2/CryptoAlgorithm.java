/*
 * Lists the two crypto choices for an endpoint as a JAXB enum, so each XML value maps to the
 * constant with the same name.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "CryptoAlgorithm")
@XmlEnum
public enum CryptoAlgorithm {


    /**
     * 
     *                                 Unencrypted communication
     *                             
     * 
     */
    CLEARTEXT,

    /**
     * 
     *                                 AesCtrR3 communication.
     *                             
     * 
     */
    AES_CTR_R_3;

    public String value() {
        return name();
    }

    /**
     * Relies on valueOf, so an unmatched or differently cased string throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static CryptoAlgorithm fromValue(String v) {
        return valueOf(v);
    }

}
