package clienttelemetry;

import android.content.Context;

import g4.t_2;
import g4.v_2;
import g4.w_2;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.service.ClientTelemetryFeatures;
import com.google.android.gms.tasks.Task;

/**
 * Client that sends telemetry data to the client telemetry service.
 */
public final class ClientTelemetry extends GoogleApi<w_2> implements v_2
{
    private static final Api.ClientKey<TelemetryService> CLIENT_KEY = new Api.ClientKey<>();

    private static final Api.AbstractClientBuilder<TelemetryService, w_2> FACTORY = new TelemetryServiceFactory();

    /**
     * Factory and client key are static, so every ClientTelemetry shares one API descriptor and
     * one connection key.
     */
    private static final Api<w_2> API = new Api<>("ClientTelemetry.API", FACTORY, CLIENT_KEY);

    public static final int NONE = 0;

    public ClientTelemetry(Context context, w_2 settings)
    {
        super(context, API, settings, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    /**
     * Sends logging data to the {@link TelemetryService}.
     *
     * @param request The {@link t_2} to log.
     * @return The result of this request.
     */
    @Override
    public final Task<Void> c(t_2 request)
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
