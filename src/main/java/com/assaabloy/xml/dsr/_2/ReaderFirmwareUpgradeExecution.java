/*
 * Groups a version string and a base folder with an ordered list of ReaderFirmwareProgrammingTask
 * entries, marshalled in that order.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "readerFirmwareUpgradeExecution", propOrder = {
    "version",
    "baseFolder",
    "readerFirmwareProgrammingTask"
})
public class ReaderFirmwareUpgradeExecution {

    @XmlElement(required = true)
    protected String version;
    @XmlElement(required = true)
    protected String baseFolder;
    // The list stays null until unmarshalling fills it or the getter creates it. Each task becomes
    // one repeated element, in list order.
    @XmlElement(required = true)
    protected List<ReaderFirmwareProgrammingTask> readerFirmwareProgrammingTask;

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public String getBaseFolder() {
        return baseFolder;
    }

    public void setBaseFolder(String value) {
        this.baseFolder = value;
    }

    // Creates the live list on first use and returns it; with no setter, callers add tasks through
    // it. required=true is not enforced here, so an empty list marshals to no task elements.
    public List<ReaderFirmwareProgrammingTask> getReaderFirmwareProgrammingTask() {
        if (readerFirmwareProgrammingTask == null) {
            readerFirmwareProgrammingTask = new ArrayList<ReaderFirmwareProgrammingTask>();
        }
        return this.readerFirmwareProgrammingTask;
    }

}
