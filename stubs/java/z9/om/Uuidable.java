// Stand-in for the platform's Uuidable (the platform is not part of this project).
package z9.om;

/** An object that may carry a UUID. */
public interface Uuidable {
    String getUuid();
}
