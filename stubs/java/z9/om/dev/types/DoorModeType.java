// Stand-in for the platform's door mode types (the platform is not part of this project).
package z9.om.dev.types;

public enum DoorModeType {
    CARD_ONLY, CARD_ONLY_OR_UNIQUE_PIN, CARD_AND_CONFIRMING_PIN, UNIQUE_PIN_ONLY, FIRST_CRED_UNLOCK_CARD_ONLY, STATIC_STATE_UNLOCKED, STATIC_STATE_LOCKED, EMERGENCY_STATIC_STATE_UNLOCKED, EMERGENCY_STATIC_STATE_LOCKED
}
