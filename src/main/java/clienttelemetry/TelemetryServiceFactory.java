package clienttelemetry;

import android.content.Context;
import android.os.Looper;

import d4.a_2;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import g4.w_2;

/**
 * Factory for creating {@link TelemetryService}s.
 */
final class TelemetryServiceFactory extends a_2.a_3
{
    /**
     * @return The new {@link TelemetryService}.
     */
    @Override
    public final a_2.f_2 b(Context context, Looper looper, g4.e_2 baseClientBuilder, Object settings, ConnectionCallbacks callbacks, OnConnectionFailedListener listener)
    {
        // Settings must be a w_2; any other type throws ClassCastException here.
        w_2 telemetryOptions = (w_2) settings;
        return new TelemetryService(context, looper, baseClientBuilder, telemetryOptions, callbacks, listener);
    }
}
