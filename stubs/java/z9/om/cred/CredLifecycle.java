// Stand-in for the platform's credential lifecycles (the platform is not part of this project).
package z9.om.cred;

public enum CredLifecycle {
    COMMAND
}
