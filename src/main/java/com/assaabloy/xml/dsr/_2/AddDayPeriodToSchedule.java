/*
 * Request payload that names a schedule and a day period by their string ids, plus a request id,
 * bound by JAXB as the addDayPeriodToSchedule type.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes the three fields directly in propOrder order and
 * ignores the getters and setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "addDayPeriodToSchedule", propOrder = {
    "scheduleId",
    "dayPeriodId",
    "requestId"
})
public class AddDayPeriodToSchedule {

    protected String scheduleId;
    protected String dayPeriodId;
    protected DsrUUID requestId;

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String value) {
        this.scheduleId = value;
    }

    public String getDayPeriodId() {
        return dayPeriodId;
    }

    public void setDayPeriodId(String value) {
        this.dayPeriodId = value;
    }

    public DsrUUID getRequestId() {
        return requestId;
    }

    public void setRequestId(DsrUUID value) {
        this.requestId = value;
    }

}
