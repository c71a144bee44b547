package app.thread;

/**
 * Switch of the thread checks.
 */
public final class ThreadChecker {

    private static volatile boolean enabled;

    private ThreadChecker() {
    }

    public static void enable() {
        enabled = true;
    }
}
