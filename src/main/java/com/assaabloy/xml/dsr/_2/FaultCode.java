package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Reported through DoorServiceRouterException. Constants without a description carry meaning only
 * through their names.
 */
@XmlType(name = "FaultCode")
@XmlEnum
public enum FaultCode {


    /**
     * 
     *                                 The door or entity id was not known to the router.
     *                             
     * 
     */
    UNKNOWN_IDENTITY,

    /**
     * 
     *                                 The identity is already present in the system.
     *                             
     * 
     */
    DUPLICATE_IDENTITY,

    ENTITY_IN_USE,

    MALFORMED_ENTITY,

    HARDWARE_COMMUNICATION,

    UNSUPPORTED_DOOR_TYPE,

    UNSUPPORTED_OPERATION,

    /**
     * 
     *                                 Communication with access points could not be established.
     *                             
     * 
     */
    ACCESSPOINT_NOT_CONFIRMED,

    COMMAND_TIMEOUT,

    UNTRANSLATABLE,

    UNKNOWN_VALUE,

    ACCESSPOINT_COMMUNICATION,

    ENTITY_DATA_VALIDATION,

    /**
     * 
     *                                 Internal error in the DSR.
     *                             
     * 
     */
    INTERNAL_ERROR;

    public String value() {
        return name();
    }

    /**
     * An unknown name throws IllegalArgumentException, so new codes from a peer fail parsing.
     */
    public static FaultCode fromValue(String v) {
        return valueOf(v);
    }

}
