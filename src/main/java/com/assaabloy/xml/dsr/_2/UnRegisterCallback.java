/*
 * Wraps the one callback URL string sent in an unRegisterCallback request; JAXB reads and writes
 * the field directly, and the accessors store and return it without checking its form.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>JavaBean for unRegisterCallback complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "unRegisterCallback", propOrder = {
    "callbackURL"
})

public class UnRegisterCallback {

    protected String callbackURL;

    public String getCallbackURL() {
        return callbackURL;
    }


    public void setCallbackURL(String value) {
        this.callbackURL = value;
    }

}
