package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.UUID;

import ads.AdLoadCallback;
import ads.AdLoader;
import com.google.android.gms.ads.AdFormat;

/**
 * Stand-in for the obfuscated ads SDK loader: a load gets a fresh request id and its result is
 * delivered to the callback. No ad server is reached, so the format and request are not sent.
 */
public final class AdRequestLoader {

    public AdRequestLoader(Context context, AdFormat format, Object request) {
    }

    /** Loads and hands the result to the callback on this thread. */
    public void load(AdLoadCallback callback) {
        callback.onLoaded(new AdLoader(new LoadInfo(UUID.randomUUID().toString())));
    }
}
