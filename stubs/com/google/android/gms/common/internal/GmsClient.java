package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

/**
 * Stand-in for the Play services client base (GmsClient): binds the Play services service named by
 * the subclass and keeps the interface the subclass builds from its binder.
 */
public abstract class GmsClient implements Api.Client {

    private static final String PLAY_SERVICES = "com.google.android.gms";

    private final Context context;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener listener;
    private IInterface service;
    private boolean binding;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            binding = false;
            service = createServiceInterface(binder);
            callbacks.onConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings settings, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        this.context = context;
        this.callbacks = callbacks;
        this.listener = listener;
    }

    /** Descriptor of the service interface. */
    protected abstract String getServiceDescriptor();

    /** Action that starts the service. */
    protected abstract String getStartServiceAction();

    /** Whether the service is looked up dynamically; this stand-in does not act on it. */
    protected boolean getUseDynamicLookup() {
        return false;
    }

    /** Lowest Play services version the service needs. */
    public int getMinApkVersion() {
        return 0;
    }

    /** Builds the service interface from the bound binder. */
    protected abstract IInterface createServiceInterface(IBinder binder);

    /** Features the client's API offers. */
    @Override
    public Feature[] getApiFeatures() {
        return new Feature[0];
    }

    /** Extras sent with the bind request. */
    protected Bundle getGetServiceRequestExtraArgs() {
        return new Bundle();
    }

    /** The connected service interface. */
    public IInterface getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected");
        }
        return service;
    }

    @Override
    public boolean isConnected() {
        return service != null;
    }

    /** Binds the service once Play services of at least version getMinApkVersion() is found. */
    @Override
    public void connect() {
        if (binding || service != null) {
            return;
        }
        long version;
        try {
            version = context.getPackageManager().getPackageInfo(PLAY_SERVICES, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            listener.onConnectionFailed("Play services is not installed");
            return;
        }
        if (version < getMinApkVersion()) {
            listener.onConnectionFailed("Play services " + version + " is older than " + getMinApkVersion());
            return;
        }
        Intent intent = new Intent(getStartServiceAction()).setPackage(PLAY_SERVICES).putExtras(getGetServiceRequestExtraArgs());
        binding = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!binding) {
            listener.onConnectionFailed("Cannot bind " + getStartServiceAction());
        }
    }
}
