package app.compat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

/**
 * Builds the intent of an activity's logical parent, as recorded for it by the package manager:
 * the manifest's parentActivityName, or the meta-data "android.support.PARENT_ACTIVITY".
 */
final class ParentActivityIntents {

    private static final String PARENT_ACTIVITY = "android.support.PARENT_ACTIVITY";

    private ParentActivityIntents() {
    }

    /**
     * @return the intent of the activity's parent, or null if it declares none
     */
    static Intent forActivity(Activity activity) {
        try {
            return forComponent(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            // The activity is running, so the package manager knows it.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * @return the intent of the component's parent, or null if it declares none
     * @throws PackageManager.NameNotFoundException if the package manager does not know the
     *                                              component
     */
    static Intent forComponent(Context context, ComponentName component)
            throws PackageManager.NameNotFoundException {
        ActivityInfo info = context.getPackageManager().getActivityInfo(component,
                PackageManager.GET_META_DATA);
        String parent = info.parentActivityName;
        if (parent == null && info.metaData != null) {
            parent = info.metaData.getString(PARENT_ACTIVITY);
        }
        if (parent == null) {
            return null;
        }
        // A name starting with '.' is relative to the package.
        if (parent.charAt(0) == '.') {
            parent = component.getPackageName() + parent;
        }
        return new Intent().setComponent(new ComponentName(component.getPackageName(), parent));
    }
}
