package app.crash;

/**
 * Watches the crash shield once crash reporting allows it.
 */
final class CrashShieldMonitor {

    private static volatile boolean enabled;

    private CrashShieldMonitor() {
    }

    static void enable() {
        enabled = true;
    }
}
