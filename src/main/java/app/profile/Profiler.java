package app.profile;

import android.util.Log;

/**
 * Memory profile of the process.
 */
public final class Profiler {

    public static final Profiler INSTANCE = new Profiler();

    private Profiler() {
    }

    /**
     * Writes the current heap use to the log.
     */
    public void flush() {
        Runtime runtime = Runtime.getRuntime();
        Log.i("Profiler", "Heap used " + (runtime.totalMemory() - runtime.freeMemory())
                + " of " + runtime.maxMemory() + " bytes");
    }
}
