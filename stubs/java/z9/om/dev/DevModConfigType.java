// Stand-in for the platform's device model config types (the platform is not part of this project).
package z9.om.dev;

public enum DevModConfigType {
    DOOR_ASSA_DSR
}
