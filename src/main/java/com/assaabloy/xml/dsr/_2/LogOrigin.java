/*
 * Identifies a log source by its origin kind and an id string, both required elements.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An empty propOrder maps to an xs:all group, so the two child elements may appear in either
 * order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogOrigin", propOrder = {

})
public class LogOrigin {

    @XmlElement(required = true)
    protected LogOriginType logOriginType;
    // A plain string; no format is checked here.
    @XmlElement(required = true)
    protected String originId;

    public LogOriginType getLogOriginType() {
        return logOriginType;
    }

    public void setLogOriginType(LogOriginType value) {
        this.logOriginType = value;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String value) {
        this.originId = value;
    }

}
