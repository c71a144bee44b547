package com.google.android.gms.internal.ads;

import android.content.Context;

import n3.s_2;

/**
 * Stand-in for the obfuscated ads SDK flag table: c(Context) loads the stored flag values.
 */
public final class cy {

    /** Whether loads run on the background executor. */
    public static final sz v8 = new sz("v8", Boolean.FALSE);

    private cy() {
    }

    /** Loads the flag values stored in the app's "ads_flags" preferences. */
    public static void c(Context context) {
        s_2.c().a(context.getSharedPreferences("ads_flags", Context.MODE_PRIVATE).getAll());
    }
}
