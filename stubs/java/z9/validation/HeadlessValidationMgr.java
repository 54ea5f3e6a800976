// Stand-in for the platform's validation manager (the platform is not part of this project).
package z9.validation;

/** Whether validation on the current thread runs without a user interface to ask. */
public final class HeadlessValidationMgr {
    private static final ThreadLocal<Boolean> headless = ThreadLocal.withInitial(() -> Boolean.FALSE);

    private HeadlessValidationMgr() {
    }

    public static void setHeadless(boolean value) {
        headless.set(value);
    }
}
