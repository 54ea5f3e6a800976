/*
 * Lists two user flags; value and fromValue map them to and from their exact names, rejecting any
 * other string with IllegalArgumentException.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Enum for UserFlag in DSR
 */
@XmlType(name = "UserFlag")
@XmlEnum
public enum UserFlag {

    EXTENDED,
    SUSPENDED;

    public String value() {
        return name();
    }

    public static UserFlag fromValue(String v) {
        return valueOf(v);
    }

}
