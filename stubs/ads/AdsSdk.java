package ads;

import android.content.Context;

import adsinit.InitListener;
import adsinit.InitStatus;

/**
 * Stand-in for the mobile ads SDK entry point: initialising reports completion to the listener.
 */
public final class AdsSdk {

    private AdsSdk() {
    }

    public static void initialize(Context context, InitListener listener) {
        listener.onAdsInitialised(new InitStatus());
    }
}
