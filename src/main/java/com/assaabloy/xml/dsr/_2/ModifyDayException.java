package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request body carrying a DayException and then a request id. Neither is marked required, so
 * either may be null and is then omitted from the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modifyDayException", propOrder = {
    "dayException",
    "requestId"
})
public class ModifyDayException {

    protected DayException dayException;
    // Follows dayException in the output because of the propOrder above.
    protected DsrUUID requestId;

    public DayException getDayException() {
        return dayException;
    }

    public void setDayException(DayException value) {
        this.dayException = value;
    }

    public DsrUUID getRequestId() {
        return requestId;
    }

    public void setRequestId(DsrUUID value) {
        this.requestId = value;
    }

}
