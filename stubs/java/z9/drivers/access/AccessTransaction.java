// Stand-in for the platform's access rules of a credential (the platform is not part of this project).
package z9.drivers.access;

import z9.om.cred.Cred;
import z9.om.cred.priv.DoorAccessModifiers;

public final class AccessTransaction {
    private AccessTransaction() {
    }

    /** From when the credential grants access; null for no lower bound. */
    public static java.util.Date getEffective(Cred cred) {
        return cred.getEffective();
    }

    /** Until when the credential grants access (inclusive); null for no upper bound. */
    public static java.util.Date getExpires(Cred cred) {
        return cred.getExpires();
    }

    /** A new copy of the credential's own door access modifiers, never null; the caller may change it. */
    public static DoorAccessModifiers getDoorAccessModifiers(Cred cred) {
        DoorAccessModifiers result = new DoorAccessModifiers();
        if (cred.getDoorAccessModifiers() != null) {
            result.apply(cred.getDoorAccessModifiers());
        }
        return result;
    }
}
