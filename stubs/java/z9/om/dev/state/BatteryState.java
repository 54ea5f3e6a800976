// Stand-in for the platform's battery states (the platform is not part of this project).
package z9.om.dev.state;

public enum BatteryState {
    BATTERY_OK, BATTERY_LOW
}
