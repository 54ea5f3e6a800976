package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The names are the wire values. Several constants kept for legacy use stay valid, so removing one
 * breaks parsing of old messages.
 */
@XmlType(name = "EntityType")
@XmlEnum
public enum EntityType {


    /**
     * 
     *                                 Legacy entity type, originally used to refer to authorizations ("access rights").
     *                             
     * 
     */
    AUTHORIZATION,

    /**
     * 
     *                                 Legacy entity type, originally used to refer to schedules along with its nested Day periods and exceptions.
     *                             
     * 
     */
    SCHEDULE,

    /**
     * 
     *                                 Legacy entity type.
     *                             
     * 
     */
    DAYEXCEPTION,

    /**
     * 
     *                                 Legacy entity type.
     *                             
     * 
     */
    DAYEXCEPTIONGROUP,

    /**
     * 
     *                                 Legacy entity type.
     *                             
     * 
     */
    DAYPERIOD,

    /**
     * 
     *                                 Entity type identifying the originating type of user entities.
     *                             
     * 
     */
    USER,

    /**
     * 
     *                                 Entity type for agile rights.
     *                             
     * 
     */
    ACCESSPOINT,

    /**
     * 
     *                                 Legacy entity type for schedule set.
     *                             
     * 
     */
    ACCESSPOINTMODE,

    /**
     * 
     *                                 Entity type for agile credentials.
     *                             
     * 
     */
    CARDHOLDER;

    public String value() {
        return name();
    }

    /**
     * An unknown or differently cased name throws IllegalArgumentException.
     */
    public static EntityType fromValue(String v) {
        return valueOf(v);
    }

}
