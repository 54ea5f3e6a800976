// Stand-in for the platform's data layout types (the platform is not part of this project).
package z9.om.cred.datalayout;

public enum DataLayoutType {
    BASIC
}
