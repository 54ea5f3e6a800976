/*
 * Request payload wrapping one Schedule object with a request id, bound by JAXB field access as
 * the addSchedule type.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The schedule element comes before requestId, and JAXB omits either one when its field is null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addSchedule", propOrder = {
    "schedule",
    "requestId"
})
public class AddSchedule {

    protected Schedule schedule;
    protected DsrUUID requestId;

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule value) {
        this.schedule = value;
    }

    public DsrUUID getRequestId() {
        return requestId;
    }

    public void setRequestId(DsrUUID value) {
        this.requestId = value;
    }

}
