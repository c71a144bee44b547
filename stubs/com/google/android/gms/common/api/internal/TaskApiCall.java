package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the Play services API call (TaskApiCall): the features it needs and the remote call
 * it runs on a connected client.
 */
public final class TaskApiCall {

    private final Feature[] features;
    private final RemoteCall call;

    private TaskApiCall(Feature[] features, RemoteCall call) {
        this.features = features;
        this.call = call;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs the call on the client if it offers every needed feature; otherwise, or if the call
     * throws, the task fails.
     */
    @SuppressWarnings("unchecked")
    public void execute(Object client, Feature[] offered, TaskCompletionSource<?> source) {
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
            call.accept(client, source);
        } catch (RemoteException | RuntimeException e) {
            if (!source.getTask().isComplete()) {
                source.setException(e);
            }
        }
    }

    /** Builds a call. */
    public static final class Builder {
        private Feature[] features = new Feature[0];
        private RemoteCall call;

        public Builder setFeatures(Feature... features) {
            this.features = features;
            return this;
        }

        /** Missing features cannot be installed here, so they fail the call either way. */
        public Builder setAutoResolveMissingFeatures(boolean autoResolveMissingFeatures) {
            return this;
        }

        public Builder run(RemoteCall call) {
            this.call = call;
            return this;
        }

        public TaskApiCall build() {
            if (call == null) {
                throw new IllegalArgumentException("A remote call is required");
            }
            return new TaskApiCall(features, call);
        }
    }
}
