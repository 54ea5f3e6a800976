// Stand-in for the platform's device models (the platform is not part of this project).
package z9.om.dev;

public enum DevMod {
    IO_CONTROLLER_ASSA_DSR, DOOR_ASSA_DSR, DOOR_ASSA_DSR_SARGENT_IN120, DOOR_ASSA_DSR_SARGENT_IN120_WIRED_PWR, DOOR_ASSA_DSR_SARGENT_IN220
}
