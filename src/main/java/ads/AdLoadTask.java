package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.AdRequestLoader;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

/**
 * Runs the same load that AdLoader does directly, but on the executor thread.
 */
public final class AdLoadTask implements Runnable {
    public final Context context;
    public final AdFormat request;
    public final AdRequest options;
    public final AdLoadCallback callback;

    public AdLoadTask(Context context, AdFormat request, AdRequest options, AdLoadCallback callback) {
        this.context = context;
        this.request = request;
        this.options = options;
        this.callback = callback;
    }

    public final void run() {
        Context localContext = this.context;
        AdFormat localRequest = this.request;
        AdRequest localOptions = this.options;

        AdLoadCallback localCallback = this.callback;

        // Null options are passed on as null, matching AdLoader.
        new AdRequestLoader(localContext,
                        localRequest,
                        localOptions == null ? null : localOptions.getRequestParameters()
        ).load(localCallback);
    }
}
