package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Carries a single AccessPoint as an optional element; a null value leaves a notifyUpdated element
 * with no children. JAXB binds the field directly, not through the accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "notifyUpdated", propOrder = {
    "accessPoint"
})
public class NotifyUpdated {

    protected AccessPoint accessPoint;

    public AccessPoint getAccessPoint() {
        return accessPoint;
    }

    public void setAccessPoint(AccessPoint value) {
        this.accessPoint = value;
    }

}
