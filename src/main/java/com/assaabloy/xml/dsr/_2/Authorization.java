/*
 * Authorization entity, a subtype of Entity, that ties one or more authorization types, an
 * optional use count and a required schedule id to lists of user ids and access point ids. JAXB
 * binds its fields in the namespace named on each element and writes them after the elements that
 * Entity contributes. The list fields have no setters: each getter creates its list on first use
 * and returns the live list, which callers fill in place.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Authorization", propOrder = {
    "authorizationType",
    "useCount",
    "scheduleId",
    "userId",
    "accessPointId"
})
public class Authorization
    extends Entity
{

    // The schema marks this list as required, so a document is expected to hold at least one
    // authorization type.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected List<AuthorizationType> authorizationType;
    // This is an Integer rather than an int so that the element can be absent, and a null useCount
    // is not written.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected Integer useCount;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected String scheduleId;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected List<String> userId;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0")
    protected List<String> accessPointId;

    // Returns the same list instance on every call once it exists, so entries added through one
    // call show up in later calls.
    public List<AuthorizationType> getAuthorizationType() {
        if (authorizationType == null) {
            authorizationType = new ArrayList<AuthorizationType>();
        }
        return this.authorizationType;
    }

    public Integer getUseCount() {
        return useCount;
    }

    public void setUseCount(Integer value) {
        this.useCount = value;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String value) {
        this.scheduleId = value;
    }

    public List<String> getUserId() {
        if (userId == null) {
            userId = new ArrayList<String>();
        }
        return this.userId;
    }

    public List<String> getAccessPointId() {
        if (accessPointId == null) {
            accessPointId = new ArrayList<String>();
        }
        return this.accessPointId;
    }

}
