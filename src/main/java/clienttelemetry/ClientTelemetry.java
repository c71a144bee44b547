package clienttelemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.service.ClientTelemetryFeatures;
import com.google.android.gms.tasks.Task;

/**
 * Client that sends telemetry data to the client telemetry service.
 */
public final class ClientTelemetry extends GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient
{
    private static final Api.ClientKey<TelemetryService> CLIENT_KEY = new Api.ClientKey<>();

    private static final Api.AbstractClientBuilder<TelemetryService, TelemetryLoggingOptions> FACTORY = new TelemetryServiceFactory();

    /**
     * Factory and client key are static, so every ClientTelemetry shares one API descriptor and
     * one connection key.
     */
    private static final Api<TelemetryLoggingOptions> API = new Api<>("ClientTelemetry.API", FACTORY, CLIENT_KEY);

    public static final int NONE = 0;

    public ClientTelemetry(Context context, TelemetryLoggingOptions options)
    {
        super(context, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    /**
     * Sends logging data to the {@link TelemetryService}.
     *
     * @param request The {@link TelemetryData} to log.
     * @return The result of this request.
     */
    @Override
    public final Task<Void> log(TelemetryData request)
    {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(ClientTelemetryFeatures.CALL_FEATURES);
        builder.setAutoResolveMissingFeatures(false);
        // The callback keeps the request until the service is connected and the call runs.
        builder.run(new TelemetryCallback(request));

        // Returns at once; the task completes only when TelemetryCallback calls setResult(null).
        return doBestEffortWrite(builder.build());
    }
}
