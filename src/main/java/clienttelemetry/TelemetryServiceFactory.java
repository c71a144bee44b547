package clienttelemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import g4.w_2;

/**
 * Factory for creating {@link TelemetryService}s.
 */
final class TelemetryServiceFactory extends Api.AbstractClientBuilder
{
    /**
     * @return The new {@link TelemetryService}.
     */
    @Override
    public final Api.Client buildClient(Context context, Looper looper, g4.e_2 baseClientBuilder, Object settings, ConnectionCallbacks callbacks, OnConnectionFailedListener listener)
    {
        // Settings must be a w_2; any other type throws ClassCastException here.
        w_2 telemetryOptions = (w_2) settings;
        return new TelemetryService(context, looper, baseClientBuilder, telemetryOptions, callbacks, listener);
    }
}
