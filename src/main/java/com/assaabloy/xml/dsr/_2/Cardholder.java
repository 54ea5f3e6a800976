/*
 * Cardholder entity, a subtype of Entity, holding personal and contact details as nine optional
 * strings: names, a personal id, an address, phone numbers, an email and a title. JAXB binds the
 * fields directly in the schema namespace and writes them in propOrder order after any elements
 * that come from Entity. None of them is required, and a null field is simply left out of the XML.
 * Every field has a plain getter and setter with no checks or formatting, so any string, including
 * an empty one, passes through unchanged.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Cardholder", propOrder = {
    "firstname",
    "lastname",
    "midname",
    "personalid",
    "address",
    "workphone",
    "email",
    "homephone",
    "title"
})
public class Cardholder
    extends Entity
{

    // Each element names the schema namespace explicitly, so these tags are qualified no matter
    // what namespace defaults apply elsewhere.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected String firstname;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected String lastname;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected String midname;
    // The element names match the lowercase field names exactly, so the tag is personalid, not
    // personalId.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected String personalid;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected String address;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected String workphone;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected String email;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected String homephone;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected String title;

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String value) {
        this.firstname = value;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String value) {
        this.lastname = value;
    }

    public String getMidname() {
        return midname;
    }

    public void setMidname(String value) {
        this.midname = value;
    }

    public String getPersonalid() {
        return personalid;
    }

    public void setPersonalid(String value) {
        this.personalid = value;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public String getWorkphone() {
        return workphone;
    }

    public void setWorkphone(String value) {
        this.workphone = value;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    public String getHomephone() {
        return homephone;
    }

    public void setHomephone(String value) {
        this.homephone = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

}
