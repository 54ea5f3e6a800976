/*
 * Holds the repeated readerFirmwareUpgradeExecution elements as one list, giving the executions
 * their own element inside ReaderFirmwareUpgradeConfig.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "readerFirmwareUpgradeExecutions", propOrder = {
    "readerFirmwareUpgradeExecution"
})
public class ReaderFirmwareUpgradeExecutions {

    @XmlElement(required = true)
    protected List<ReaderFirmwareUpgradeExecution> readerFirmwareUpgradeExecution;

    // Returns the live list and creates an empty one on the first call. Change it directly to add
    // executions, since there is no setter to replace it.
    public List<ReaderFirmwareUpgradeExecution> getReaderFirmwareUpgradeExecution() {
        if (readerFirmwareUpgradeExecution == null) {
            readerFirmwareUpgradeExecution = new ArrayList<ReaderFirmwareUpgradeExecution>();
        }
        return this.readerFirmwareUpgradeExecution;
    }

}
