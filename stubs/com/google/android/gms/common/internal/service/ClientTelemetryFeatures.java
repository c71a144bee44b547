package com.google.android.gms.common.internal.service;

import com.google.android.gms.common.Feature;

/**
 * Stand-in for the Play services holder of the features of the client telemetry API.
 */
public final class ClientTelemetryFeatures {

    private static final Feature TELEMETRY = new Feature("CLIENT_TELEMETRY", 1L);

    /** Features a telemetry call needs. */
    public static final Feature[] CALL_FEATURES = { TELEMETRY };

    /** Features the telemetry service offers. */
    public static final Feature[] API_FEATURES = { TELEMETRY };

    private ClientTelemetryFeatures() {
    }
}
