package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request body carrying a Schedule followed by a request id. Neither is required, and any field
 * left null is omitted when marshaled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modifySchedule", propOrder = {
    "schedule",
    "requestId"
})
public class ModifySchedule {

    protected Schedule schedule;
    // Read and written directly as a field under FIELD access.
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
