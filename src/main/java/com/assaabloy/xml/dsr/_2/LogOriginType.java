/*
 * Kinds of log source, bound to XML by constant name; fromValue delegates to valueOf, so unknown
 * text or null throws rather than returning null.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "LogOriginType")
@XmlEnum
public enum LogOriginType {

    CONTROLLER,
    DOOR,
    EXTENSION,
    DSR,
    CYLINDER,
    KEY;

    public String value() {
        return name();
    }

    public static LogOriginType fromValue(String v) {
        return valueOf(v);
    }

}
