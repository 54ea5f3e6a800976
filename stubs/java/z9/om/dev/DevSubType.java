// Stand-in for the platform's device sub types (the platform is not part of this project).
package z9.om.dev;

public enum DevSubType {
}
