package app.anr;

import android.os.Looper;
import android.util.Log;

/**
 * Shows where the main thread is, which is where an unresponsive app is stuck.
 */
public final class AnrWatchdog {

    private AnrWatchdog() {
    }

    /**
     * Writes the main thread's current stack to the log.
     */
    public static void dump() {
        Thread main = Looper.getMainLooper().getThread();
        StringBuilder trace = new StringBuilder("Main thread state ").append(main.getState());
        for (StackTraceElement element : main.getStackTrace()) {
            trace.append("\n\tat ").append(element);
        }
        Log.w("AnrWatchdog", trace.toString());
    }
}
