// Stand-in for the platform's object model (the platform is not part of this project).
package z9.meta;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import org.hibernate.Hibernate;
import org.joda.time.ReadableInstant;
import org.joda.time.ReadablePartial;

import z9.meta.intermediate.ObjContent;
import z9.meta.intermediate.delta.Delta;
import z9.meta.intermediate.delta.ObjContentDelta;
import z9.om.IntUnique;

/**
 * Intermediate forms of objects and their deltas. The intermediate form of an object holds the value
 * of each of its fields (static and transient ones excepted) under the field's name; a referenced
 * entity is held by its unid, a collection by its converted elements, any other object by its own
 * intermediate form.
 */
public class ObjectModel {
    /** A joda-time pattern for ISO 8601 date-times. */
    public static final String ISO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZZ";
    public static final String NO_NAMESPACE_URI = "";

    private final ObjectModelXml xml = new ObjectModelXml();

    /** <code>o</code> cast to <code>clazz</code>, a Hibernate proxy replaced by the entity behind it. */
    public static <T> T proxySafeCast(Object o, Class<T> clazz) {
        return clazz.cast(Hibernate.unproxy(o));
    }

    public ObjectModelXml xml() {
        return xml;
    }

    /** The {@link ObjContent} of <code>o</code>. */
    public Object toIntermediate(Object o) {
        return toContent(Hibernate.unproxy(o), new IdentityHashMap<>());
    }

    /** The changed properties from <code>a</code> to <code>b</code> as an {@link ObjContentDelta}, null when none changed. */
    public Object compareIntermediates(ObjContent a, Object b) {
        ObjContent other = (ObjContent) b;
        ObjContentDelta delta = new ObjContentDelta(other.className);
        Set<String> names = new TreeSet<>(a.properties.keySet());
        names.addAll(other.properties.keySet());
        for (String name : names) {
            Object oldValue = a.properties.get(name);
            Object newValue = other.properties.get(name);
            if (!Objects.equals(oldValue, newValue)) {
                delta.properties.put(name, new Delta(oldValue, newValue));
            }
        }
        return delta.properties.isEmpty() ? null : delta;
    }

    private ObjContent toContent(Object o, IdentityHashMap<Object, Boolean> visiting) {
        ObjContent content = new ObjContent(o.getClass().getName());
        visiting.put(o, Boolean.TRUE);
        for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || content.properties.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    content.properties.put(field.getName(), toValue(field.get(o), visiting));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        visiting.remove(o);
        return content;
    }

    private Object toValue(Object v, IdentityHashMap<Object, Boolean> visiting) {
        if (v == null || v instanceof String || v instanceof Number || v instanceof Boolean
                || v instanceof Character || v instanceof Enum || v instanceof Class
                || v instanceof ReadableInstant || v instanceof ReadablePartial) {
            return v;
        }
        if (v instanceof Date) {
            return ((Date) v).getTime();
        }
        if (v instanceof IntUnique) {
            return ((IntUnique) v).getUnid();
        }
        if (v instanceof Set) {
            Set<Object> result = new HashSet<>();
            for (Object e : (Set<?>) v) {
                result.add(toValue(e, visiting));
            }
            return result;
        }
        if (v instanceof Collection) {
            List<Object> result = new ArrayList<>();
            for (Object e : (Collection<?>) v) {
                result.add(toValue(e, visiting));
            }
            return result;
        }
        if (v instanceof Map) {
            Map<Object, Object> result = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                result.put(toValue(e.getKey(), visiting), toValue(e.getValue(), visiting));
            }
            return result;
        }
        if (v.getClass().isArray()) {
            List<Object> result = new ArrayList<>();
            for (int i = 0; i < Array.getLength(v); i++) {
                result.add(toValue(Array.get(v, i), visiting));
            }
            return result;
        }
        v = Hibernate.unproxy(v);
        if (visiting.containsKey(v)) {
            return null;
        }
        return toContent(v, visiting);
    }
}
