// Stand-in for the platform's enum (the platform is not part of this project).
package z9.obfuscation;

public enum NoObfuscateReason {
    REFLECTION
}
