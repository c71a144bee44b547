package app.platform;

/**
 * The runtime the crash handlers are written for.
 */
public final class Platform {

    private Platform() {
    }

    /**
     * True when the Android runtime is present; the handlers use its log and looper.
     */
    public static boolean isSupported() {
        try {
            Class.forName("android.os.Looper");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
