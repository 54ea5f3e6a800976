// Stand-in for the platform's object model (the platform is not part of this project).
package z9.meta.intermediate.delta;

/** The change of one property: its value before and after. */
public class Delta {
    public final Object oldValue;
    public final Object newValue;

    public Delta(Object oldValue, Object newValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }
}
