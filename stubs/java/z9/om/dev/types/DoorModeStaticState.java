// Stand-in for the platform's door mode static states (the platform is not part of this project).
package z9.om.dev.types;

public enum DoorModeStaticState {
    ACCESS_CONTROLLED, UNLOCKED, LOCKED
}
