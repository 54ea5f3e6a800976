// Stand-in for the platform's daemon settings (the platform is not part of this project).
package z9.config;

/** The daemon's settings: here only the settings of the DSR plug-ins. */
public class DaemonConfig {

    private AssaDsrDriverConfig assaDsrDriverConfig;

    private AssaDsrCallbackWebServicePublisherConfig assaDsrCallbackWebServicePublisherConfig;

    public AssaDsrDriverConfig getAssaDsrDriverConfig() {
        return assaDsrDriverConfig;
    }

    public void setAssaDsrDriverConfig(AssaDsrDriverConfig assaDsrDriverConfig) {
        this.assaDsrDriverConfig = assaDsrDriverConfig;
    }

    public AssaDsrCallbackWebServicePublisherConfig getAssaDsrCallbackWebServicePublisherConfig() {
        return assaDsrCallbackWebServicePublisherConfig;
    }

    public void setAssaDsrCallbackWebServicePublisherConfig(AssaDsrCallbackWebServicePublisherConfig assaDsrCallbackWebServicePublisherConfig) {
        this.assaDsrCallbackWebServicePublisherConfig = assaDsrCallbackWebServicePublisherConfig;
    }
}
