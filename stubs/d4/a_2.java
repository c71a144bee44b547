package d4;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

/**
 * Stand-in for the Play services API descriptor (Api<O>): a name and the builder of its client.
 */
public final class a_2<O> {

    private final String name;
    private final a_3<?, O> builder;

    public <C extends f_2> a_2(String name, a_3<C, O> builder, g_2<C> key) {
        this.name = name;
        this.builder = builder;
    }

    /** The builder of the API's client. */
    public a_3<?, O> b() {
        return builder;
    }

    @Override
    public String toString() {
        return name;
    }

    /** Builds the client of an API. */
    public abstract static class a_3<T extends f_2, O> {
        public abstract T b(Context context, Looper looper, g4.e_2 settings, O options,
                ConnectionCallbacks callbacks, OnConnectionFailedListener listener);
    }

    /** A client connected to a Play services service. */
    public interface f_2 {
        void connect();

        boolean isConnected();

        /** Features the client's API offers. */
        Feature[] u();
    }

    /** Names the client of an API. */
    public static final class g_2<C extends f_2> {
    }
}
