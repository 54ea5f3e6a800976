/*
 * Extends Entity with two lists of string ids, day period ids and then day exception group ids,
 * bound by JAXB field access to elements in the dsr 2.0 namespace. Neither list has a setter, so
 * callers add ids through the list the getter returns.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>JavaBean for Schedule complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Schedule", propOrder = {
    "dayPeriodIds",
    "dayExceptionGroupIds"
})

public class Schedule
    extends com.assaabloy.xml.dsr._2.Entity {

    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected List<String> dayPeriodIds;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected List<String> dayExceptionGroupIds;

    // Creates the list on first call, so it never returns null; changes made to the returned list
    // change this object.
    public List<String> getDayPeriodIds() {
        if (dayPeriodIds == null) {
            dayPeriodIds = new ArrayList<String>();
        }
        return this.dayPeriodIds;
    }

    public List<String> getDayExceptionGroupIds() {
        if (dayExceptionGroupIds == null) {
            dayExceptionGroupIds = new ArrayList<String>();
        }
        return this.dayExceptionGroupIds;
    }

}
