/*
 * Response wrapper holding a list of Authorization entities, each written as an authorizations
 * element in the schema namespace.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuthorizationsResponse", propOrder = {
    "authorizations"
})
public class AuthorizationsResponse {

    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected List<Authorization> authorizations;

    // Creates the list lazily and returns it live; if the list is empty, no authorizations
    // elements are written.
    public List<Authorization> getAuthorizations() {
        if (authorizations == null) {
            authorizations = new ArrayList<Authorization>();
        }
        return this.authorizations;
    }

}
