/*
 * Wraps the list of LogEntry objects sent back as logEntryList elements. The list has no setter,
 * so it is created lazily and filled through the getter.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "logEntryResponse", propOrder = {
    "logEntryList"
})
public class LogEntryResponse {

    @XmlElement(required = true)
    protected List<LogEntry> logEntryList;

    public List<LogEntry> getLogEntryList() {
        // Every call returns the same list, so additions through it go straight into the response.
        if (logEntryList == null) {
            logEntryList = new ArrayList<LogEntry>();
        }
        return this.logEntryList;
    }

}
