// Stand-in for the platform's data format types (the platform is not part of this project).
package z9.om.cred.dataformat;

public enum DataFormatType {
    BINARY
}
