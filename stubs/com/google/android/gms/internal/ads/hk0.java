package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the obfuscated ads SDK executors: b runs loads off the calling thread.
 */
public final class hk0 {

    public static final Executor b = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ads-load");
        thread.setDaemon(true);
        return thread;
    });

    private hk0() {
    }
}
