package com.google.android.gms.common.api.internal;

/**
 * Stand-in for the Play services connection callbacks: told when the client is connected.
 */
public interface ConnectionCallbacks {
    void onConnected();
}
