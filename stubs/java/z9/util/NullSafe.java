// Stand-in for the platform's utility class (the platform is not part of this project).
package z9.util;

import java.util.Objects;

public final class NullSafe {
    private NullSafe() {
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isNullOrBlank(String s) {
        return s == null || s.isBlank();
    }
}
