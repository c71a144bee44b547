package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for the ads SDK's ad request with its extras.
 */
public final class AdRequest {

    private final Bundle extras;

    public AdRequest(Bundle extras) {
        this.extras = extras;
    }

    /** The request parameters handed to the loader: a copy of the extras. */
    public Object getRequestParameters() {
        return new Bundle(extras);
    }
}
