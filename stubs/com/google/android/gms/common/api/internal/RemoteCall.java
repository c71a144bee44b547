package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

/**
 * Stand-in for the Play services remote call (RemoteCall): runs on the connected client and completes the
 * given completion source.
 */
public interface RemoteCall<A, R> {
    void accept(A client, R completion) throws RemoteException;
}
