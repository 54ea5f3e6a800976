// Stand-in for the platform's common door modes (the platform is not part of this project).
package z9.db.commondata;

import z9.om.dev.types.DoorMode;
import z9.om.dev.types.DoorModeStaticState;
import z9.om.dev.types.DoorModeType;

/** The door mode of each door mode type, and the door mode type of a door mode. */
public final class CommonDoorModes {
    private CommonDoorModes() {
    }

    public static DoorMode CARD_ONLY() {
        return forDoorModeType(DoorModeType.CARD_ONLY);
    }

    /** A new door mode for the type. */
    public static DoorMode forDoorModeType(DoorModeType doorModeType) {
        switch (doorModeType) {
            case CARD_ONLY:
                return build(DoorModeStaticState.ACCESS_CONTROLLED, false, true, false, false, false);
            case CARD_ONLY_OR_UNIQUE_PIN:
                return build(DoorModeStaticState.ACCESS_CONTROLLED, false, true, true, false, false);
            case CARD_AND_CONFIRMING_PIN:
                return build(DoorModeStaticState.ACCESS_CONTROLLED, false, true, false, true, false);
            case UNIQUE_PIN_ONLY:
                return build(DoorModeStaticState.ACCESS_CONTROLLED, false, false, true, false, false);
            case FIRST_CRED_UNLOCK_CARD_ONLY:
                return build(DoorModeStaticState.ACCESS_CONTROLLED, false, true, false, false, true);
            case STATIC_STATE_UNLOCKED:
                return build(DoorModeStaticState.UNLOCKED, false, false, false, false, false);
            case STATIC_STATE_LOCKED:
                return build(DoorModeStaticState.LOCKED, false, false, false, false, false);
            case EMERGENCY_STATIC_STATE_UNLOCKED:
                return build(DoorModeStaticState.UNLOCKED, true, false, false, false, false);
            case EMERGENCY_STATIC_STATE_LOCKED:
                return build(DoorModeStaticState.LOCKED, true, false, false, false, false);
            default:
                throw new IllegalArgumentException("" + doorModeType);
        }
    }

    /** The type whose door mode has the same settings (an unset flag counts as false); null when none has. */
    public static DoorModeType doorModeToDoorModeType(DoorMode doorMode) {
        for (DoorModeType t : DoorModeType.values()) {
            DoorMode m = forDoorModeType(t);
            if (m.getStaticState() == doorMode.getStaticState()
                    && same(m.getEmergency(), doorMode.getEmergency())
                    && same(m.getCardAllowed(), doorMode.getCardAllowed())
                    && same(m.getUniquePinAllowed(), doorMode.getUniquePinAllowed())
                    && same(m.getConfirmingPinRequired(), doorMode.getConfirmingPinRequired())
                    && same(m.getFirstCredUnlock(), doorMode.getFirstCredUnlock())) {
                return t;
            }
        }
        return null;
    }

    private static boolean same(Boolean a, Boolean b) {
        return Boolean.TRUE.equals(a) == Boolean.TRUE.equals(b);
    }

    private static DoorMode build(DoorModeStaticState staticState, boolean emergency, boolean cardAllowed,
            boolean uniquePinAllowed, boolean confirmingPinRequired, boolean firstCredUnlock) {
        DoorMode m = new DoorMode();
        m.setStaticState(staticState);
        m.setEmergency(emergency);
        m.setCardAllowed(cardAllowed);
        m.setUniquePinAllowed(uniquePinAllowed);
        m.setConfirmingPinRequired(confirmingPinRequired);
        m.setFirstCredUnlock(firstCredUnlock);
        return m;
    }
}
