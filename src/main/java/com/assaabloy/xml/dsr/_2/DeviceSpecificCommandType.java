package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The command name and payload are both required in the schema. The payload type is defined
 * outside this file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceSpecificCommandType", propOrder = {
    "commandName",
    "commandPayload"
})
public class DeviceSpecificCommandType {

    // Free text, with no validation in this class.
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected String commandName;
    @XmlElement(namespace = "http://xml.assaabloy.com/dsr/2.0", required = true)
    protected DeviceSpecificCommandPayload commandPayload;

    /**
     * Gets the value of the commandName property.
     *
     */
    public String getCommandName() {
        return commandName;
    }

    /**
     * Sets the value of the commandName property.
     *
     */
    public void setCommandName(String value) {
        this.commandName = value;
    }

    /**
     * Gets the value of the commandPayload property.
     *
     */
    public DeviceSpecificCommandPayload getCommandPayload() {
        return commandPayload;
    }

    /**
     * Sets the value of the commandPayload property.
     *
     */
    public void setCommandPayload(DeviceSpecificCommandPayload value) {
        this.commandPayload = value;
    }

}
