package com.google.android.gms.common.api.internal;

/**
 * Stand-in for the Play services connection failure listener.
 */
public interface OnConnectionFailedListener {
    void onConnectionFailed(String reason);
}
