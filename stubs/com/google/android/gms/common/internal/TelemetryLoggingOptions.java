package com.google.android.gms.common.internal;

import android.os.Bundle;

/**
 * Stand-in for the Play services telemetry logging options (TelemetryLoggingOptions): the API name
 * the data is logged for.
 */
public final class TelemetryLoggingOptions {

    private final String api;

    public TelemetryLoggingOptions(String api) {
        this.api = api;
    }

    /** The options as extras of the service request. */
    public Bundle toBundle() {
        Bundle extras = new Bundle();
        if (api != null) {
            extras.putString("api", api);
        }
        return extras;
    }
}
