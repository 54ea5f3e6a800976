package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request body pairing a DayExceptionGroup with a request id, written group first. Both elements
 * are optional, so a null field is dropped from the XML rather than written as empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modifyDayExceptionGroup", propOrder = {
    "dayExceptionGroup",
    "requestId"
})
public class ModifyDayExceptionGroup {

    protected DayExceptionGroup dayExceptionGroup;
    // Bound straight from the field; changing the getter has no effect on marshaling.
    protected DsrUUID requestId;

    public DayExceptionGroup getDayExceptionGroup() {
        return dayExceptionGroup;
    }

    public void setDayExceptionGroup(DayExceptionGroup value) {
        this.dayExceptionGroup = value;
    }

    public DsrUUID getRequestId() {
        return requestId;
    }

    public void setRequestId(DsrUUID value) {
        this.requestId = value;
    }

}
