package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Wraps one LogEntry as an optional logEntry element; when it is null the element is omitted, and
 * otherwise the entry's own fields nest inside it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "newEvent", propOrder = {
    "logEntry"
})
public class NewEvent {

    protected LogEntry logEntry;

    public LogEntry getLogEntry() {
        return logEntry;
    }

    public void setLogEntry(LogEntry value) {
        this.logEntry = value;
    }

}
