/*
 * Models one log record: its origin, family and code, an xs:dateTime timestamp, an optional
 * request id and any number of name/value LogData items. JAXB binds the fields directly in the
 * propOrder sequence, so reordering that list changes the element order in the XML. The first four
 * fields are marked required, and the last two may be absent.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogEntry", propOrder = {
    "origin",
    "family",
    "code",
    "timeStamp",
    "requestId",
    "logData"
})
public class LogEntry {

    @XmlElement(required = true)
    protected LogOrigin origin;
    @XmlElement(required = true)
    protected LogFamily family;
    @XmlElement(required = true)
    protected LogCode code;
    // Marked as xs:dateTime, so the calendar is written in that lexical form, with any time zone
    // offset it holds.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timeStamp;
    protected DsrUUID requestId;
    // Has no setter; callers fill it by adding to the live list that getLogData returns.
    protected List<LogData> logData;

    public LogOrigin getOrigin() {
        return origin;
    }

    public void setOrigin(LogOrigin value) {
        this.origin = value;
    }

    public LogFamily getFamily() {
        return family;
    }

    public void setFamily(LogFamily value) {
        this.family = value;
    }

    public LogCode getCode() {
        return code;
    }

    public void setCode(LogCode value) {
        this.code = value;
    }

    public XMLGregorianCalendar getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(XMLGregorianCalendar value) {
        this.timeStamp = value;
    }

    public DsrUUID getRequestId() {
        return requestId;
    }

    public void setRequestId(DsrUUID value) {
        this.requestId = value;
    }

    public List<LogData> getLogData() {
        // Lazy creation means this getter never returns null, while a list that is never touched
        // stays null and marshals no logData elements.
        if (logData == null) {
            logData = new ArrayList<LogData>();
        }
        return this.logData;
    }

}
