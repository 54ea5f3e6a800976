// Stand-in for the platform's activity states (the platform is not part of this project).
package z9.om.dev.state;

public enum ActivityState {
    ACTIVE, INACTIVE
}
