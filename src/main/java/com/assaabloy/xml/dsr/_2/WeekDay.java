/*
 * Declares the seven weekdays in alphabetical, not calendar, order, so ordinal and compareTo do
 * not follow the week; value and fromValue use the exact upper-case names.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Enum for WeekDay in DSR
 */
@XmlType(name = "WeekDay")
@XmlEnum
public enum WeekDay {

    FRIDAY,
    MONDAY,
    SATURDAY,
    SUNDAY,
    TUESDAY,
    THURSDAY,
    WEDNESDAY;

    public String value() {
        return name();
    }

    public static WeekDay fromValue(String v) {
        return valueOf(v);
    }

}
