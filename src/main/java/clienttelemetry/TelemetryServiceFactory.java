package clienttelemetry;

import android.content.Context;
import android.os.Looper;

import d4.a_2;

import e4.i_2;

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
    public final a_2.f_2 b(Context context, Looper looper, g4.e_2 baseClientBuilder, Object settings, e4.d_2 callbacks, i_2 listener)
    {
        // Settings must be a w_2; any other type throws ClassCastException here.
        w_2 telemetryOptions = (w_2) settings;
        return new TelemetryService(context, looper, baseClientBuilder, telemetryOptions, callbacks, listener);
    }
}
