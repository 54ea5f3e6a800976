// Stand-in for the platform's kinds of sync action (the platform is not part of this project).
package z9.drivers.sync;

public enum SyncActionType {
    INSERT,
    UPDATE,
    DELETE
}
