package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.cy;
import com.google.android.gms.internal.ads.hk0;
import com.google.android.gms.internal.ads.sz;
import com.google.android.gms.internal.ads.yd0;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import n3.a3_2;
import n3.s_2;

public class AdLoader {

    private final a3_2 info;

    public AdLoader(a3_2 info) {
        this.info = info;
    }

    public static void load(Context context, AdFormat adRequest, AdRequest adRequestParams, AdLoadCallback adLoadCallback) {
        // This runs before either flag is read.
        cy.c(context);
        if (((Boolean) sz.h.e()).booleanValue()) {
            // load on the background executor when both flags are enabled
            if (((Boolean) s_2.c().b(cy.v8)).booleanValue()) {
                // Loads on the background executor only when both flags are true. Otherwise it
                // loads on the calling thread.
                hk0.b.execute(new AdLoadTask(context, adRequest, adRequestParams, adLoadCallback));
                return;
            }
        }
        // Null request params are passed on as null.
        new yd0(context, adRequest, adRequestParams == null ? null : adRequestParams.getRequestParameters()).b(adLoadCallback);
    }

    public String getRequestId() {
        return this.info.a();
    }
}
