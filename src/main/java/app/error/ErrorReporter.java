package app.error;

import android.util.Log;

/**
 * Reports uncaught errors to the log.
 */
public final class ErrorReporter {

    private static boolean reporting;

    private ErrorReporter() {
    }

    /**
     * From now on every uncaught error is written to the log before the handler that was in place
     * receives it. Later calls change nothing.
     */
    public static synchronized void report() {
        if (reporting) {
            return;
        }
        reporting = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                Log.e("ErrorReporter", "Uncaught error in " + thread.getName(), error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }
}
