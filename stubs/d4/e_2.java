package d4;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the Play services API entry point (GoogleApi<O>): builds the API's client, connects
 * it on first use and runs each call on it once it is connected; the call's task completes when
 * the call does.
 */
public abstract class e_2<O> {

    /** Default settings. */
    public static final Settings a_2 = Settings.c;

    private final Context context;
    private final d4.a_2<O> api;
    private final O options;
    private final Looper looper;
    private final Map<TaskCompletionSource<?>, TaskApiCall> waiting = new LinkedHashMap<>();
    private d4.a_2.f_2 client;

    protected e_2(Context context, d4.a_2<O> api, O options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.looper = settings.looper != null ? settings.looper : context.getMainLooper();
    }

    /** Runs the call on the connected client. */
    protected <R> Task<R> e(TaskApiCall call) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        if (client == null) {
            client = api.b().b(context, looper, new g4.e_2(), options, this::runWaiting, this::failWaiting);
        }
        if (client.isConnected()) {
            call.execute(client, client.u(), source);
        } else {
            waiting.put(source, call);
            client.connect();
        }
        return source.getTask();
    }

    private void runWaiting() {
        for (Map.Entry<TaskCompletionSource<?>, TaskApiCall> entry : new ArrayList<>(waiting.entrySet())) {
            waiting.remove(entry.getKey());
            entry.getValue().execute(client, client.u(), entry.getKey());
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
        public static final Settings c = new Settings(null);

        final Looper looper;

        public Settings(Looper looper) {
            this.looper = looper;
        }
    }
}
