// Stand-in for the platform's device platform registry (the platform is not part of this project).
package z9.platform;

import z9.om.dev.DevPlatform;

public final class DevPlatformMgr {
    private DevPlatformMgr() {
    }

    /** Throws when no info for the platform is found. */
    public static void verifyDevPlatformsContains(DevPlatform devPlatform) throws Exception {
        final DevPlatformInfo devPlatformInfo = getDevPlatformInfo(devPlatform);
        if (devPlatformInfo == null || devPlatformInfo.devPlatform != devPlatform) {
            throw new IllegalStateException("No platform info for " + devPlatform);
        }
    }

    /**
     * The info held by z9.platform.&lt;Platform&gt;DevPlatformInfoHolder, the class name made from the
     * platform's name (ASSA_DSR -> AssaDsr), or null when there is no such class.
     */
    static DevPlatformInfo getDevPlatformInfo(DevPlatform devPlatform) throws Exception {
        final StringBuilder className = new StringBuilder(DevPlatformMgr.class.getPackageName()).append('.');
        for (String word : devPlatform.name().split("_")) {
            if (!word.isEmpty()) {
                className.append(word.charAt(0)).append(word.substring(1).toLowerCase());
            }
        }
        className.append("DevPlatformInfoHolder");
        final Class<?> clazz;
        try {
            clazz = Class.forName(className.toString());
        } catch (ClassNotFoundException e) {
            return null;
        }
        final DevPlatformInfoHolder holder = (DevPlatformInfoHolder) clazz.getDeclaredConstructor().newInstance();
        return holder.getInstance();
    }
}
