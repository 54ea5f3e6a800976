/*
 * Log family constants, each bound to XML as its own name; fromValue("alarm") throws
 * IllegalArgumentException because matching is case-sensitive.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "LogFamily")
@XmlEnum
public enum LogFamily {

    ACCESS,
    ALARM,
    GENERAL,
    AUDIT;

    public String value() {
        return name();
    }

    public static LogFamily fromValue(String v) {
        return valueOf(v);
    }

}
