package clienttelemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.service.ClientTelemetryFeatures;

/**
 * A service connection for {@link ClientTelemetry}.
 * <p>
 * When the client connects to the service, it wraps the binder in a {@link ClientTelemetryServiceProxy} to send data.
 */

public final class TelemetryService extends GmsClient
{
    /**
     * Held for the service's lifetime and read each time getGetServiceRequestExtraArgs() is called.
     */
    private final TelemetryLoggingOptions options;

    /**
     * Creates a {@link TelemetryService} for logging client data.
     *
     * @param context             The context to connect with.
     * @param looper              The looper on which to handle callbacks.
     * @param clientSettings      The settings of the current client.
     * @param options             The telemetry options.
     * @param connectionCallbacks The connection callbacks.
     * @param listener            The connection failure listener.
     */
    public TelemetryService(Context context, Looper looper, ClientSettings clientSettings, TelemetryLoggingOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener listener)
     {
        super(context, looper, 270, clientSettings, connectionCallbacks, listener);
        this.options = options;
    }

    /**
     * @return The descriptor of the telemetry service interface.
     */
    @Override
    protected final String getServiceDescriptor()
    {
        // Must match the descriptor passed to queryLocalInterface in createServiceInterface, or an
        // in-process object is never found.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    /**
     * @return The action to start the telemetry service.
     */
    @Override
    protected final String getStartServiceAction()
    {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean getUseDynamicLookup()
    {
        return true;
    }

    @Override
    public final int getMinApkVersion()
    {
        return 203400000;
    }

    /**
     * @param binder the binder of the service.
     * @return The local interface if it is already a proxy, otherwise a new {@link ClientTelemetryServiceProxy}.
     */
    @Override
    protected final IInterface createServiceInterface(IBinder binder)
    {
        ClientTelemetryServiceProxy proxy;
        // A null binder gives a null interface instead of a proxy.
        if (binder == null)
        {
            proxy = null;
        }
        else
        {
            // Same descriptor string as getServiceDescriptor(); both must change together.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // In the same process queryLocalInterface returns the local object and it is reused;
            // across processes it returns null, so the binder is wrapped in a new proxy. A local
            // object of any other type also gets a new proxy.
            proxy = localInterface instanceof ClientTelemetryServiceProxy ? (ClientTelemetryServiceProxy) localInterface : new ClientTelemetryServiceProxy(binder);
        }
        return proxy;
    }

    /**
     * @return The features available for {@link TelemetryService}.
     */
    @Override
    public final Feature[] getApiFeatures()
    {
        return ClientTelemetryFeatures.API_FEATURES;
    }

    /**
     * @return The {@link Bundle} taken from the telemetry options.
     */
    @Override
    protected final Bundle getGetServiceRequestExtraArgs()
    {
        return options.toBundle();
    }
}
