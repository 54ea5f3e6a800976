/*
 * Pairs an access point id with a single EndpointParam for a setAccessPointEndpointParams request;
 * JAXB maps both fields directly in the listed order, and the accessors only store and return
 * them.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>JavaBean for setAccessPointEndpointParams complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "setAccessPointEndpointParams", propOrder = {
    "accessPointId",
    "endpointParam"
})

public class SetAccessPointEndpointParams {

    protected String accessPointId;
    // Holds one EndpointParam rather than a list, and stays null until set.
    protected EndpointParam endpointParam;

    public String getAccessPointId() {
        return accessPointId;
    }


    public void setAccessPointId(String value) {
        this.accessPointId = value;
    }


    public EndpointParam getEndpointParam() {
        return endpointParam;
    }


    public void setEndpointParam(EndpointParam value) {
        this.endpointParam = value;
    }

}
