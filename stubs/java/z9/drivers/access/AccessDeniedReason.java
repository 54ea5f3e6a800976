// Stand-in for the platform's reasons a credential is refused at a door (the platform is not part of this project).
package z9.drivers.access;

import z9.om.evt.EvtSubCode;

public enum AccessDeniedReason {
    CRED_NOT_ENABLED,
    CRED_HOLDER_NOT_ENABLED,
    NOT_EFFECTIVE,
    EXPIRED,
    NO_PRIV_FOR_DOOR;

    /** The event sub code that names the reason, or null when there is none. */
    public static EvtSubCode toEvtSubCode(AccessDeniedReason reason) {
        if (reason == null) {
            return null;
        }
        switch (reason) {
            case NOT_EFFECTIVE:
                return EvtSubCode.ACCESS_DENIED_NOT_EFFECTIVE;
            case EXPIRED:
                return EvtSubCode.ACCESS_DENIED_EXPIRED;
            default:
                return null;
        }
    }
}
