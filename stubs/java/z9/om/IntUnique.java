// Stand-in for the platform's IntUnique (the platform is not part of this project).
package z9.om;

/** An object with an Integer unique id. */
public interface IntUnique {
    Integer getUnid();
}
