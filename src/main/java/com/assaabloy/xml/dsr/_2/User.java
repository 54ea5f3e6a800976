/*
 * Extends Entity with a user's flags, credentials, optional validity period, cardholder id and
 * time to live, marshalled by JAXB in that order in the dsr 2.0 namespace. The two lists are
 * created lazily by their getters and have no setters, so callers fill them through the returned
 * lists. The other fields have plain getters and setters.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>JavaBean for User complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "User", propOrder = {
    "userFlags",
    "credentials",
    "validity",
    "cardholderId",
    "timeToLiveInSeconds"
})

public class User
    extends com.assaabloy.xml.dsr._2.Entity {

    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected List<UserFlag> userFlags;
    // Marked required in the schema, yet nothing here ensures the list holds any entry; a new User
    // has an empty credentials list.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected List<Credential> credentials;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected DateTimePeriod validity;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected String cardholderId;
    // A primitive long, so it defaults to 0 and is never null; an unset value and an explicit 0
    // look the same, and JAXB always writes the element.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected long timeToLiveInSeconds;

    // Lazily creates the list so it never returns null, and returns the same instance on every
    // later call.
    public List<UserFlag> getUserFlags() {
        if (userFlags == null) {
            userFlags = new ArrayList<UserFlag>();
        }
        return this.userFlags;
    }

    public List<Credential> getCredentials() {
        if (credentials == null) {
            credentials = new ArrayList<Credential>();
        }
        return this.credentials;
    }

    /**
     * Gets the value of the validity property.
     * 
     * @return
     *     possible object is
     *     {@link DateTimePeriod }
     *     
     */
    public DateTimePeriod getValidity() {
        return validity;
    }

    /**
     * Sets the value of the validity property.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTimePeriod }
     *     
     */
    public void setValidity(DateTimePeriod value) {
        this.validity = value;
    }

    public String getCardholderId() {
        return cardholderId;
    }


    public void setCardholderId(String value) {
        this.cardholderId = value;
    }


    public long getTimeToLiveInSeconds() {
        return timeToLiveInSeconds;
    }


    public void setTimeToLiveInSeconds(long value) {
        this.timeToLiveInSeconds = value;
    }

}
