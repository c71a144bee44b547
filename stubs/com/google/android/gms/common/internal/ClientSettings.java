package com.google.android.gms.common.internal;

/**
 * Stand-in for the Play services client settings (ClientSettings) handed to a client's builder
 * (nothing in them is read).
 */
public final class ClientSettings {
}
