package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the Play services API call (TaskApiCall): the features it needs and the remote call
 * it runs on a connected client.
 */
public final class c_2 {

    private final Feature[] features;
    private final e4.j_2 call;

    private c_2(Feature[] features, e4.j_2 call) {
        this.features = features;
        this.call = call;
    }

    public static a_2 a() {
        return new a_2();
    }

    /**
     * Runs the call on the client if it offers every needed feature; otherwise, or if the call
     * throws, the task fails.
     */
    @SuppressWarnings("unchecked")
    public void b(Object client, Feature[] offered, TaskCompletionSource<?> source) {
        for (Feature needed : features) {
            boolean found = false;
            for (Feature feature : offered) {
                found |= feature.covers(needed);
            }
            if (!found) {
                source.setException(new UnsupportedOperationException("Missing feature " + needed));
                return;
            }
        }
        try {
            call.a(client, source);
        } catch (RemoteException | RuntimeException e) {
            if (!source.getTask().isComplete()) {
                source.setException(e);
            }
        }
    }

    /** Builds a call. */
    public static final class a_2 {
        private Feature[] features = new Feature[0];
        private e4.j_2 call;

        public a_2 d(Feature... features) {
            this.features = features;
            return this;
        }

        /** Missing features cannot be installed here, so they fail the call either way. */
        public a_2 c(boolean autoResolveMissingFeatures) {
            return this;
        }

        public a_2 b(e4.j_2 call) {
            this.call = call;
            return this;
        }

        public c_2 a() {
            if (call == null) {
                throw new IllegalArgumentException("A remote call is required");
            }
            return new c_2(features, call);
        }
    }
}
