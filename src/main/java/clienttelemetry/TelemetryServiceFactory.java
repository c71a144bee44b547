package clienttelemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/**
 * Factory for creating {@link TelemetryService}s.
 */
final class TelemetryServiceFactory extends Api.AbstractClientBuilder
{
    /**
     * @return The new {@link TelemetryService}.
     */
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener)
    {
        // Options must be a TelemetryLoggingOptions; any other type throws ClassCastException here.
        return new TelemetryService(context, looper, clientSettings, (TelemetryLoggingOptions) options, callbacks, listener);
    }
}
