// Stand-in for the platform's device aspects (the platform is not part of this project).
package z9.om.dev.state;

public enum DevAspect {
    SERIAL_NUMBER, SOFTWARE_VERSION, BATTERY_LEVEL, SIGNAL_QUALITY, DOOR_UNLOCKED, DOOR_OPEN, DOOR_FORCED, DOOR_HELD, DEADBOLT, EXTERNAL_0, EXTERNAL_1, LAST_COMM
}
