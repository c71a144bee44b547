package e4;

import android.os.RemoteException;

/**
 * Stand-in for the Play services remote call: runs on the connected client and completes the
 * given completion source.
 */
public interface j_2<A, R> {
    void a(A client, R completion) throws RemoteException;
}
