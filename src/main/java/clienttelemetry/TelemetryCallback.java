package clienttelemetry;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call used by {@link ClientTelemetry#log(TelemetryData)} to hand the telemetry data to the service.
 */
public final class TelemetryCallback implements RemoteCall
{

    /**
     * The request is held unchanged until the call runs on the connected service.
     */
    public final TelemetryData request;

    /**
     * @param request The {@code TelemetryData} that stores the data to log.
     */
    public TelemetryCallback(TelemetryData request)
    {
        this.request = request;
    }

    /**
     * Passes the {@link TelemetryData} to the connected service and completes the task.
     *
     * @param service   The {@link TelemetryService} to make the call on.
     * @param completer The {@link TaskCompletionSource} to set on completion of this call.
     */
    @Override
    public final void accept(Object service, Object completer)
    {
        TelemetryService telemetryService = (TelemetryService) service;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completer;
        ((ClientTelemetryServiceProxy) telemetryService.getService()).logTelemetry(request);
        // Completes with null because the result type is Void; reached only if logTelemetry
        // returned without throwing.
        taskCompletionSource.setResult(null);
    }
}
