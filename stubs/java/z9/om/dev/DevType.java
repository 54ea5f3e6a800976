// Stand-in for the platform's device types (the platform is not part of this project).
package z9.om.dev;

public enum DevType {
    IO_CONTROLLER, DOOR, DEV_GROUP, NODE_DEV
}
