package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Stand-in for the Play services API descriptor (Api<O>): a name and the builder of its client.
 */
public final class Api<O> {

    private final String name;
    private final AbstractClientBuilder<?, O> builder;

    public <C extends Client> Api(String name, AbstractClientBuilder<C, O> builder, ClientKey<C> key) {
        this.name = name;
        this.builder = builder;
    }

    /** The builder of the API's client. */
    public AbstractClientBuilder<?, O> getClientBuilder() {
        return builder;
    }

    @Override
    public String toString() {
        return name;
    }

    /** Builds the client of an API. */
    public abstract static class AbstractClientBuilder<T extends Client, O> {
        public abstract T buildClient(Context context, Looper looper, ClientSettings settings, O options,
                ConnectionCallbacks callbacks, OnConnectionFailedListener listener);
    }

    /** A client connected to a Play services service. */
    public interface Client {
        void connect();

        boolean isConnected();

        /** Features the client's API offers. */
        Feature[] getApiFeatures();
    }

    /** Names the client of an API. */
    public static final class ClientKey<C extends Client> {
    }
}
