// Stand-in for the platform's settings reader (the platform is not part of this project).
package z9.config;

import org.hibernate.Session;

import z9.daemon.CommandLine;
import z9.meta.ObjectModel;

public final class Z9DaemonConfigIO {
    private Z9DaemonConfigIO() {
    }

    /**
     * The plug-in settings of the given class that the daemon config holds, or null when it holds
     * none. The settings are read from the daemon config alone, not from the database.
     */
    public static <T> T getDriverConfig(DaemonConfig daemonConfig, CommandLine commandLine, ObjectModel objectModel, Session session, Class<T> clazz) {
        for (Object driverConfig : new Object[] { daemonConfig.getAssaDsrDriverConfig(), daemonConfig.getAssaDsrCallbackWebServicePublisherConfig() }) {
            if (clazz.isInstance(driverConfig)) {
                return clazz.cast(driverConfig);
            }
        }
        return null;
    }
}
