package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the obfuscated ads SDK executors: BACKGROUND runs loads off the calling thread.
 */
public final class AdExecutors {

    public static final Executor BACKGROUND = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ads-load");
        thread.setDaemon(true);
        return thread;
    });

    private AdExecutors() {
    }
}
