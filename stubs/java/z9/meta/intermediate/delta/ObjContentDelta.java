// Stand-in for the platform's object model (the platform is not part of this project).
package z9.meta.intermediate.delta;

import java.util.LinkedHashMap;
import java.util.Map;

/** The changed properties of an object, by property name. */
public class ObjContentDelta {
    public final String className;
    public final Map<String, Delta> properties = new LinkedHashMap<>();

    public ObjContentDelta(String className) {
        this.className = className;
    }
}
