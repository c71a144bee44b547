package clienttelemetry;

import com.google.android.gms.common.api.internal.RemoteCall;

import g4.t_2;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call used by {@link ClientTelemetry#c(t_2)} to hand the telemetry data to the service.
 */
public final class TelemetryCallback implements RemoteCall
{

    /**
     * The request is held unchanged until the call runs on the connected service.
     */
    public final t_2 request;

    /**
     * @param request The {@code t_2} that stores the data to log.
     */
    public TelemetryCallback(t_2 request)
    {
        this.request = request;
    }

    /**
     * Passes the {@link t_2} to the connected service and completes the task.
     *
     * @param service   The {@link TelemetryService} to make the call on.
     * @param completer The {@link TaskCompletionSource} to set on completion of this call.
     */
    @Override
    public final void accept(Object service, Object completer)
    {
        t_2 request = this.request;
        TelemetryService telemetryService = (TelemetryService) service;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completer;
        int ignored = ClientTelemetry.NONE;
        ((ClientTelemetryServiceProxy) telemetryService.C()).logTelemetry(request);
        // Completes with null because the result type is Void; reached only if logTelemetry
        // returned without throwing.
        taskCompletionSource.setResult(null);
    }
}
