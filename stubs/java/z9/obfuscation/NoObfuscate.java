// Stand-in for the platform's marker annotation (the platform is not part of this project).
package z9.obfuscation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class whose names must stay as written, for the given reason. A plain marker. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NoObfuscate {
    NoObfuscateReason reason();
}
