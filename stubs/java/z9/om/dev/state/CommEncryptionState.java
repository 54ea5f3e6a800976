// Stand-in for the platform's communication encryption states (the platform is not part of this project).
package z9.om.dev.state;

public enum CommEncryptionState {
    ENCRYPTED, UNENCRYPTED
}
