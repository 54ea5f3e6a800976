/*
 * Pairs a ReaderFirmwareVersions container with a ReaderFirmwareUpgradeExecutions container and
 * marshals the versions first.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "readerFirmwareUpgradeConfig", propOrder = {
    "readerFirmwareVersions",
    "readerFirmwareUpgradeExecutions"
})
public class ReaderFirmwareUpgradeConfig {

    // Both elements are declared required, but the setters accept null. Unlike the list getter in
    // ReaderFirmwareUpgradeExecutions, these getters create no default, so callers must check for
    // null after unmarshalling partial input.
    @XmlElement(required = true)
    protected ReaderFirmwareVersions readerFirmwareVersions;
    @XmlElement(required = true)
    protected ReaderFirmwareUpgradeExecutions readerFirmwareUpgradeExecutions;

    public ReaderFirmwareVersions getReaderFirmwareVersions() {
        return readerFirmwareVersions;
    }

    public void setReaderFirmwareVersions(ReaderFirmwareVersions value) {
        this.readerFirmwareVersions = value;
    }

    public ReaderFirmwareUpgradeExecutions getReaderFirmwareUpgradeExecutions() {
        return readerFirmwareUpgradeExecutions;
    }

    public void setReaderFirmwareUpgradeExecutions(ReaderFirmwareUpgradeExecutions value) {
        this.readerFirmwareUpgradeExecutions = value;
    }

}
