// Stand-in for the platform's logger factory (the platform is not part of this project).
package z9.util;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class UnobfuscatedLoggerFactory {
    private UnobfuscatedLoggerFactory() {
    }

    /** The logger named packageName.className, the class's name before any obfuscation. */
    public static Logger getLogger(Class<?> clazz, String packageName, String className) {
        return LogManager.getLogger(packageName + "." + className);
    }
}
