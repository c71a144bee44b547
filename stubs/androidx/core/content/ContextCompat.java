package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for androidx.core.content.ContextCompat (androidx.core is served only as an AAR):
 * the member its callers use.
 */
public class ContextCompat {

    protected ContextCompat() {
    }

    /**
     * Starts the intents as one task stack, the last on top.
     *
     * @return true, since every supported API level can start a batch of activities
     */
    public static boolean startActivities(Context context, Intent[] intents, Bundle options) {
        context.startActivities(intents, options);
        return true;
    }
}
