package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The XML value equals the constant name, so renaming a constant breaks the wire format.
 */
@XmlType(name = "DsrEntityEventType")
@XmlEnum
public enum DsrEntityEventType {


    /**
     * 
     *                                 A new entity has been created in the identity database of the DSR.
     *                             
     * 
     */
    ENTITY_CREATED,

    /**
     * 
     *                                 An existing entity has been updated in the identity database of the DSR.
     *                             
     * 
     */
    ENTITY_UPDATED,

    /**
     * 
     *                                 An existing entity has been deleted from the identity database of the DSR.
     *                             
     * 
     */
    ENTITY_DELETED;

    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException on an unrecognised name.
     */
    public static DsrEntityEventType fromValue(String v) {
        return valueOf(v);
    }

}
