// Stand-in for the platform's door access modifiers (the platform is not part of this project).
package z9.om.cred.priv;

import jakarta.persistence.Embeddable;

@Embeddable
public class DoorAccessModifiers {
    private Boolean extDoorTime;
    private Boolean privacyExempt;

    public DoorAccessModifiers() {
    }

    public DoorAccessModifiers(Boolean extDoorTime, Boolean privacyExempt) {
        this.extDoorTime = extDoorTime;
        this.privacyExempt = privacyExempt;
    }

    public Boolean getExtDoorTime() {
        return extDoorTime;
    }

    public Boolean getPrivacyExempt() {
        return privacyExempt;
    }

    /** Combines other into this: a modifier granted by either side is granted; an unset side adds nothing. */
    public void apply(DoorAccessModifiers other) {
        if (other == null) return;
        extDoorTime = or(extDoorTime, other.extDoorTime);
        privacyExempt = or(privacyExempt, other.privacyExempt);
    }

    private static Boolean or(Boolean a, Boolean b) {
        if (a == null) return b;
        if (b == null) return a;
        return a || b;
    }
}
