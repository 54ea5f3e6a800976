package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Operation request naming one access point and the command to send it. Neither field is required
 * here, so both may be null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deviceSpecificCommand", propOrder = {
    "accessPointId",
    "deviceSpecificCommandType"
})
public class DeviceSpecificCommand {

    // Element has no explicit namespace, unlike the dsr 2.0 types.
    protected String accessPointId;
    protected DeviceSpecificCommandType deviceSpecificCommandType;

    /**
     * Gets the value of the accessPointId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAccessPointId() {
        return accessPointId;
    }

    /**
     * Sets the value of the accessPointId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAccessPointId(String value) {
        this.accessPointId = value;
    }

    /**
     * Gets the value of the deviceSpecificCommandType property.
     *
     * @return
     *     possible object is
     *     {@link DeviceSpecificCommandType }
     *
     */
    public DeviceSpecificCommandType getDeviceSpecificCommandType() {
        return deviceSpecificCommandType;
    }

    /**
     * Sets the value of the deviceSpecificCommandType property.
     *
     * @param value
     *     allowed object is
     *     {@link DeviceSpecificCommandType }
     *
     */
    public void setDeviceSpecificCommandType(DeviceSpecificCommandType value) {
        this.deviceSpecificCommandType = value;
    }

}
