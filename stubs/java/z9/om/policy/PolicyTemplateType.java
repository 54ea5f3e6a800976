// Stand-in for the platform's policy template types (the platform is not part of this project).
package z9.om.policy;

public enum PolicyTemplateType {
    SCHEDULED_DOOR_MODE
}
