// Stand-in for the platform's restrictions derived for one credential at one door (the platform is not part of this project).
package z9.drivers.access;

import z9.om.cred.priv.DoorAccessModifiers;

/**
 * Filled by {@link DoorAccessTransaction#computeDerivedDoorAccessRestrictions}.
 */
public class DerivedDoorAccessRestrictions {

    /** Which of the credential's dates are checked. */
    public enum EffectiveExpiresApplication {
        /** Both the effective and the expiry date. */
        ALL,
        /** Only the expiry date. */
        EXPIRES_ONLY
    }

    public java.util.Date effective;
    public java.util.Date expires;
    /** The credential's modifiers with those of each door privilege granting the door applied. */
    public DoorAccessModifiers doorAccessModifiers;
}
