package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.yd0;

import g3.b_2;
import g3.f_2;

/**
 * Runs the same load that AdLoader does directly, but on the executor thread.
 */
public final class AdLoadTask implements Runnable {
    public final Context context;
    public final b_2 request;
    public final f_2 options;
    public final AdLoadCallback callback;

    public AdLoadTask(Context context, b_2 request, f_2 options, AdLoadCallback callback) {
        this.context = context;
        this.request = request;
        this.options = options;
        this.callback = callback;
    }

    public final void run() {
        Context localContext = this.context;
        b_2 localRequest = this.request;
        f_2 localOptions = this.options;

        AdLoadCallback localCallback = this.callback;

        // Null options are passed on as null, matching AdLoader.
        new yd0(localContext,
                        localRequest,
                        localOptions == null ? null : localOptions.a()
        ).b(localCallback);
    }
}
