// Stand-in for the platform's object model (the platform is not part of this project).
package z9.meta.intermediate;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** The intermediate form of an object: its class name and its property values by property name. */
public class ObjContent {
    public final String className;
    public final Map<String, Object> properties = new LinkedHashMap<>();

    public ObjContent(String className) {
        this.className = className;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjContent)) {
            return false;
        }
        ObjContent other = (ObjContent) o;
        return Objects.equals(className, other.className) && properties.equals(other.properties);
    }

    @Override
    public int hashCode() {
        return Objects.hash(className, properties);
    }

    @Override
    public String toString() {
        return className + properties;
    }
}
