/*
 * Enum naming the kinds of data a bulk import can cover, serialized in XML as the constant names.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "bulkImportType")
@XmlEnum
public enum BulkImportType {

    ACCESS_POINTS,
    USERS,
    DAY_PERIODS,
    DAY_EXCEPTIONS,
    DAY_EXCEPTION_GROUPS,
    SCHEDULES,
    AUTHORIZATIONS;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for any string that is not an exact constant name.
     */
    public static BulkImportType fromValue(String v) {
        return valueOf(v);
    }

}
