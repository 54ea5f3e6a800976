// Stand-in for the platform's data format fields (the platform is not part of this project).
package z9.om.cred.dataformat;

public enum DataFormatField {
    CRED_NUM, FACILITY_CODE, ISSUE_CODE
}
