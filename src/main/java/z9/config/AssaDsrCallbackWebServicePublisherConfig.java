package z9.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the DSR callback web service publisher, held by the daemon config: the web servers
 * that serve the callback endpoint, and the address the controllers are told to call back on.
 */
public class AssaDsrCallbackWebServicePublisherConfig {

    /**
     * Starts empty, so an unset config has no servers rather than null.
     */
    private List<WebServerConfig> webServerConfigs = new ArrayList<>();

    /** The local address given to the controllers for callbacks; null lets the driver pick one. */
    private String callbackAddress;

    public List<WebServerConfig> getWebServerConfigs() {
        return webServerConfigs;
    }

    /**
     * Keeps the list it is given, not a copy. A null argument makes the getter return null.
     */
    public void setWebServerConfigs(List<WebServerConfig> webServerConfigs) {
        this.webServerConfigs = webServerConfigs;
    }

    public String getCallbackAddress() {
        return callbackAddress;
    }

    public void setCallbackAddress(String callbackAddress) {
        this.callbackAddress = callbackAddress;
    }
}
