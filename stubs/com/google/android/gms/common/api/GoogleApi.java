package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the Play services API entry point (GoogleApi<O>): builds the API's client, connects
 * it on first use and runs each call on it once it is connected; the call's task completes when
 * the call does.
 */
public abstract class GoogleApi<O> {

    private final Context context;
    private final Api<O> api;
    private final O options;
    private final Looper looper;
    private final Map<TaskCompletionSource<?>, TaskApiCall> waiting = new LinkedHashMap<>();
    private Api.Client client;

    protected GoogleApi(Context context, Api<O> api, O options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.looper = settings.looper != null ? settings.looper : context.getMainLooper();
    }

    /** Runs the call on the connected client. */
    protected <R> Task<R> doBestEffortWrite(TaskApiCall call) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        if (client == null) {
            client = api.getClientBuilder().buildClient(context, looper, new ClientSettings(), options, this::runWaiting, this::failWaiting);
        }
        if (client.isConnected()) {
            call.execute(client, client.getApiFeatures(), source);
        } else {
            waiting.put(source, call);
            client.connect();
        }
        return source.getTask();
    }

    private void runWaiting() {
        for (Map.Entry<TaskCompletionSource<?>, TaskApiCall> entry : new ArrayList<>(waiting.entrySet())) {
            waiting.remove(entry.getKey());
            entry.getValue().execute(client, client.getApiFeatures(), entry.getKey());
        }
    }

    private void failWaiting(String reason) {
        for (TaskCompletionSource<?> source : new ArrayList<>(waiting.keySet())) {
            waiting.remove(source);
            source.setException(new IllegalStateException(api + ": " + reason));
        }
    }

    /** Where the client's callbacks run: null means the main looper. */
    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings(null);

        final Looper looper;

        public Settings(Looper looper) {
            this.looper = looper;
        }
    }
}
