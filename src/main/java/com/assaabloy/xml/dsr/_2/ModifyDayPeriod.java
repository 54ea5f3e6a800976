package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request body carrying a DayPeriod and then a request id. Both are optional elements, so a null
 * field is left out of the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modifyDayPeriod", propOrder = {
    "dayPeriod",
    "requestId"
})
public class ModifyDayPeriod {

    protected DayPeriod dayPeriod;
    // Placed second by propOrder, after dayPeriod.
    protected DsrUUID requestId;

    public DayPeriod getDayPeriod() {
        return dayPeriod;
    }

    public void setDayPeriod(DayPeriod value) {
        this.dayPeriod = value;
    }

    public DsrUUID getRequestId() {
        return requestId;
    }

    public void setRequestId(DsrUUID value) {
        this.requestId = value;
    }

}
