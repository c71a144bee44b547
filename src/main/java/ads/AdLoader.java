/*
 * Starts an ad load either on a background executor or on the calling thread, after
 * FlagTable.loadFlags(context) has run. When both flags are true, load() wraps its arguments in an
 * AdLoadTask, queues it and returns at once. Otherwise it builds the AdRequestLoader inline. An
 * AdLoader instance only wraps a LoadInfo and exposes its request id.
 */
package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.FlagTable;
import com.google.android.gms.internal.ads.AdExecutors;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.AdRequestLoader;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.internal.ads.LoadInfo;
import com.google.android.gms.internal.ads.FlagRegistry;

public class AdLoader {

    private final LoadInfo info;

    public AdLoader(LoadInfo info) {
        this.info = info;
    }

    public static void load(Context context, AdFormat adFormat, AdRequest adRequest, AdLoadCallback adLoadCallback) {
        // This runs before either flag is read below.
        FlagTable.loadFlags(context);
        if (((Boolean) Flag.ALLOW_OFF_THREAD_LOAD.getValue()).booleanValue()) {
            // load on the background executor when both flags are enabled
            if (((Boolean) FlagRegistry.getInstance().getValue(FlagTable.LOAD_IN_BACKGROUND)).booleanValue()) {
                AdExecutors.BACKGROUND.execute(new AdLoadTask(context, adFormat, adRequest, adLoadCallback));
                // Returning here keeps the inline load below from also running for the same
                // request.
                return;
            }
        }
        // A null request is passed on as null.
        new AdRequestLoader(context, adFormat, adRequest == null ? null : adRequest.getRequestParameters()).load(adLoadCallback);
    }

    public String getRequestId() {
        return this.info.getRequestId();
    }
}
