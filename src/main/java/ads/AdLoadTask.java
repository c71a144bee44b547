/*
 * Holds the inputs of one ad load so that it can run later, for example on an executor thread. Its
 * run() builds an AdRequestLoader from the context, the format and the request's parameters, and
 * hands that loader the callback.
 */
package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.AdRequestLoader;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public final class AdLoadTask implements Runnable {
    public final Context context;
    public final AdFormat format;
    public final AdRequest request;
    public final AdLoadCallback callback;

    public AdLoadTask(Context context, AdFormat format, AdRequest request, AdLoadCallback callback) {
        this.context = context;
        this.format = format;
        this.request = request;
        this.callback = callback;
    }

    /**
     * Each call builds a new loader, so running the same task twice starts two separate loads.
     */
    public final void run() {
        // A null request is passed on as null, matching AdLoader.
        new AdRequestLoader(context,
                        format,
                        request == null ? null : request.getRequestParameters()
        ).load(callback);
    }
}
