// Stand-in for the platform's command credential template types (the platform is not part of this project).
package z9.om.cred;

public enum CommandCredTemplateType {
    RESYNC, DOOR_MODE_STATIC_STATE_UNLOCKED_TOGGLE, DOOR_MODE_EMERGENCY_STATIC_STATE_UNLOCKED, DOOR_MODE_EMERGENCY_STATIC_STATE_LOCKED, DOOR_MODE_EMERGENCY_STATIC_STATE_UNLOCKED_TOGGLE
}
