// Stand-in for the platform's application privilege roles (the platform is not part of this project).
package z9.om.cred.priv;

public enum AppPrivRole {
}
