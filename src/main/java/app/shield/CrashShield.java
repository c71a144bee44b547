package app.shield;

/**
 * Switch of the crash shield.
 */
public final class CrashShield {

    private static volatile boolean enabled;

    private CrashShield() {
    }

    public static void enable() {
        enabled = true;
    }
}
