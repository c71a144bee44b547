package com.google.android.gms.common.internal;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Play services telemetry logging client interface (TelemetryLoggingClient).
 */
public interface TelemetryLoggingClient {
    /** Logs the data; the task completes when the service has it. */
    Task<Void> log(TelemetryData data);
}
