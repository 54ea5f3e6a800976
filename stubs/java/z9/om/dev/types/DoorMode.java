// Stand-in for the platform's door mode (the platform is not part of this project).
// A value held inside a DoorConfig: the static state and how credentials are taken.
package z9.om.dev.types;

import java.io.Serializable;

public class DoorMode implements Serializable {
    private static final long serialVersionUID = 1L;

    private DoorModeStaticState staticState;
    private Boolean emergency;
    private Boolean cardAllowed;
    private Boolean uniquePinAllowed;
    private Boolean confirmingPinRequired;
    private Boolean firstCredUnlock;

    public DoorModeStaticState getStaticState() {
        return staticState;
    }

    public void setStaticState(DoorModeStaticState staticState) {
        this.staticState = staticState;
    }

    public Boolean getEmergency() {
        return emergency;
    }

    public void setEmergency(Boolean emergency) {
        this.emergency = emergency;
    }

    public Boolean getCardAllowed() {
        return cardAllowed;
    }

    public void setCardAllowed(Boolean cardAllowed) {
        this.cardAllowed = cardAllowed;
    }

    public Boolean getUniquePinAllowed() {
        return uniquePinAllowed;
    }

    public void setUniquePinAllowed(Boolean uniquePinAllowed) {
        this.uniquePinAllowed = uniquePinAllowed;
    }

    public Boolean getConfirmingPinRequired() {
        return confirmingPinRequired;
    }

    public void setConfirmingPinRequired(Boolean confirmingPinRequired) {
        this.confirmingPinRequired = confirmingPinRequired;
    }

    public Boolean getFirstCredUnlock() {
        return firstCredUnlock;
    }

    public void setFirstCredUnlock(Boolean firstCredUnlock) {
        this.firstCredUnlock = firstCredUnlock;
    }
}
