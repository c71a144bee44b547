package app.compat;

import android.app.Activity;

/**
 * Tells whether an activity is already on its way to being recreated.
 */
final class RecreationHelper {

    private RecreationHelper() {
    }

    /**
     * True while the activity is being torn down to be created again (a configuration change or
     * an earlier recreate()).
     */
    static boolean isRecreating(Activity activity) {
        return activity.isChangingConfigurations();
    }
}
