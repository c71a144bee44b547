package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.UUID;

import ads.AdLoadCallback;
import ads.AdLoader;
import com.google.android.gms.ads.AdFormat;
import n3.a3_2;

/**
 * Stand-in for the obfuscated ads SDK loader: a load gets a fresh request id and its result is
 * delivered to the callback. No ad server is reached, so the format and request are not sent.
 */
public final class yd0 {

    public yd0(Context context, AdFormat format, Object request) {
    }

    /** Loads and hands the result to the callback on this thread. */
    public void b(AdLoadCallback callback) {
        callback.onLoaded(new AdLoader(new a3_2(UUID.randomUUID().toString())));
    }
}
