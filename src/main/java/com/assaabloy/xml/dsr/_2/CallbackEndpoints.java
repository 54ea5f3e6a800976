/*
 * Wraps a list of CallbackEndpoint objects, each written as its own callbackEndpoints element.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "callbackEndpoints", propOrder = {
    "callbackEndpoints"
})
public class CallbackEndpoints {

    // The schema marks this list as required, so a valid document holds at least one endpoint.
    @XmlElement(required = true)
    protected List<CallbackEndpoint> callbackEndpoints;

    // Creates the list on first use and returns it live for callers to fill.
    public List<CallbackEndpoint> getCallbackEndpoints() {
        if (callbackEndpoints == null) {
            callbackEndpoints = new ArrayList<CallbackEndpoint>();
        }
        return this.callbackEndpoints;
    }

}
