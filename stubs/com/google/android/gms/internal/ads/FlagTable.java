package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the obfuscated ads SDK flag table: loadFlags(Context) loads the stored flag values.
 */
public final class FlagTable {

    /** Whether loads run on the background executor. */
    public static final Flag LOAD_IN_BACKGROUND = new Flag("v8", Boolean.FALSE);

    private FlagTable() {
    }

    /** Loads the flag values stored in the app's "ads_flags" preferences. */
    public static void loadFlags(Context context) {
        FlagRegistry.getInstance().storeValues(context.getSharedPreferences("ads_flags", Context.MODE_PRIVATE).getAll());
    }
}
