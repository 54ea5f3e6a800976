/*
 * Binds one named log value to XML as a required name element followed by a required LogDataType
 * element, in that order. The fields are read and written directly rather than through the
 * accessors.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogData", propOrder = {
    "name",
    "value"
})
public class LogData {

    @XmlElement(required = true)
    protected String name;
    // Holds the typed payload; the integer and string alternatives live in LogDataType.
    @XmlElement(required = true)
    protected LogDataType value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public LogDataType getValue() {
        return value;
    }

    public void setValue(LogDataType value) {
        this.value = value;
    }

}
