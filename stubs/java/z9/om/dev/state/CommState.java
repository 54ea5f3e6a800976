// Stand-in for the platform's communication states (the platform is not part of this project).
package z9.om.dev.state;

public enum CommState {
    ONLINE, OFFLINE
}
