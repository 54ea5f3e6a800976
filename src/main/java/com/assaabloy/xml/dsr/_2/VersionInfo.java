/*
 * Reports a server version, a server build number and a list of ModuleVersion entries, written by
 * JAXB in that order through direct field access.
 */
package com.assaabloy.xml.dsr._2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>JavaBean for versionInfo complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "versionInfo", propOrder = {
    "serverVersion",
    "serverBuildNumber",
    "moduleVersion"
})

public class VersionInfo {

    protected String serverVersion;
    protected String serverBuildNumber;
    protected List<ModuleVersion> moduleVersion;

    public String getServerVersion() {
        return serverVersion;
    }


    public void setServerVersion(String value) {
        this.serverVersion = value;
    }


    public String getServerBuildNumber() {
        return serverBuildNumber;
    }


    public void setServerBuildNumber(String value) {
        this.serverBuildNumber = value;
    }


    // Creates the list on first call, so it never returns null; with no setter, entries are added
    // to the returned list, and an empty list writes no moduleVersion elements.
    public List<ModuleVersion> getModuleVersion() {
        if (moduleVersion == null) {
            moduleVersion = new ArrayList<ModuleVersion>();
        }
        return this.moduleVersion;
    }

}
