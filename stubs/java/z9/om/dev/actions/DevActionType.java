// Stand-in for the platform's device action types (the platform is not part of this project).
package z9.om.dev.actions;

public enum DevActionType {
    CONTROLLER_RESYNC, CONTROLLER_REBOOT, DOOR_MOMENTARY_UNLOCK, DOOR_MODE_CHANGE, ACTUATOR_ACTIVATE, ACTUATOR_DEACTIVATE, ACTUATOR_PULSE
}
