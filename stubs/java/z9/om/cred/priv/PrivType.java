// Stand-in for the platform's privilege types (the platform is not part of this project).
package z9.om.cred.priv;

public enum PrivType {
    DOOR
}
