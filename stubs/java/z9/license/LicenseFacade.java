// Stand-in for the platform's licence check (the platform is not part of this project).
package z9.license;

import z9.om.dev.DevPlatform;

/** There is no licence: the check always refuses. */
public final class LicenseFacade {
    private LicenseFacade() {
    }

    public static void verifyDevPlatformForDriver(DevPlatform devPlatform) {
        throw new SecurityException("The platform " + devPlatform + " is not licensed.");
    }
}
