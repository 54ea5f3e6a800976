/*
 * Enum of authorization kinds; in XML each one is written as its constant name.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "AuthorizationType")
@XmlEnum
public enum AuthorizationType {

    ACCESS,
    LOCK,
    UNLOCK,
    WAKEUP,
    ACCESS_OVERRIDE_DEADBOLT,
    UAPM,
    LIMITED_USE;

    public String value() {
        return name();
    }

    /**
     * valueOf is case-sensitive, so "LOCK" maps to LOCK, while "lock" or any unknown name throws
     * IllegalArgumentException.
     */
    public static AuthorizationType fromValue(String v) {
        return valueOf(v);
    }

}
