// Stand-in for the platform's momentary unlock parameters (the platform is not part of this project).
package z9.om.dev.actions;

public class DoorMomentaryUnlockDevActionParams {
}
