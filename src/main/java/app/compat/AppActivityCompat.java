package app.compat;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.Arrays;

public class AppActivityCompat extends ContextCompat {

    /**
     * Consulted first by requestPermissionsCompat. When it returns true, no validation, listener
     * call or request follows.
     */
    private static PermissionInterceptor permissionInterceptor;


    /** Call {@link Activity#finishAffinity()} on the activity. */
    public static void finishAffinity(Activity activity) {
            activity.finishAffinity();
    }

    /**
     * Recreates the activity. Below API 28 the recreation is skipped while
     * {@link RecreationHelper} reports one already in progress; up to API 23 it is also
     * posted to the main looper and skipped if the activity is finishing.
     *
     * @param activity the activity which should be recreated
     */
    public static void recreateActivity(Activity activity) {
        int sdkVersion = android.os.Build.VERSION.SDK_INT;

        if (sdkVersion < Build.VERSION_CODES.P) {

            // Up to API 23 the recreate is posted to the main looper and runs after the current
            // message. The activity may have started finishing by then, so both conditions are
            // checked again inside run().
            if (sdkVersion <= Build.VERSION_CODES.M) {
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing() && !RecreationHelper.isRecreating(activity)) {
                            activity.recreate();
                        }
                    }
                });

                return;
            }

            // On API 24 to 27 the recreate runs synchronously but is skipped if one is already
            // under way.
            if (RecreationHelper.isRecreating(activity)) {
                return;
            }
        }

        // API 28 and up always recreate directly, without consulting RecreationHelper.
        activity.recreate();
    }


    /**
     * The method {@link Activity#requestPermissions(String[], int)} is only defined starting from API 23.
     * On older devices the current grant state is reported instead through
     * {@link PermissionResultListener#onRequestPermissionsResult(int, String[], int[])}, posted to the
     * main thread, if the activity implements that interface.
     * <p />
     * If {@link #permissionInterceptor} is set and handles the request, nothing else is done.
     *
     * @param activity the activity which shall ask for the permissions
     * @param permissions array of permissions which shall be requested
     * @param requestCode request code passed on with the request and its result
     */
    public static void requestPermissionsCompat(final Activity activity, final String[] permissions, final int requestCode) {
        // The interceptor runs before validation, so it also receives arrays with null or empty
        // entries.
        if (permissionInterceptor != null && permissionInterceptor.handlePermissionRequest(activity, permissions, requestCode)) {
            return;
        }

        // A null array throws NullPointerException here. An empty array passes and is handed on
        // unchanged.
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions) + " must not contain null or empty values");
            }
        }
        // Below API 23 nothing is requested at all. A result is only reported when the activity
        // implements PermissionResultListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The listener is told the code before the system request is issued.
            if (activity instanceof RequestCodeListener) {
                ((RequestCodeListener)activity).onPermissionRequestStarted(requestCode);
            }
            activity.requestPermissions(permissions, requestCode);

            // Below API 23, report the current grant state through the listener on the main thread.
        } else if (activity instanceof PermissionResultListener){
            // Posting defers the callback, so it never runs inside this call.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Results line up index for index with permissions. Each entry is
                    // PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
                    int[] permissionResults = new int[permissions.length];
                    PackageManager manager = activity.getPackageManager();
                    String packageName = activity.getPackageName();
                    for (int i = 0, n = permissions.length; i < n; i++) {
                        permissionResults[i] = manager.checkPermission(permissions[i], packageName);
                    }
                    //使用PermissionResultListener接口，手动调用回调
                    ((PermissionResultListener)activity).onRequestPermissionsResult(requestCode, permissions, permissionResults);
                }
            });
        }
    }

    /** Backward compatible call to {@link Activity#shouldShowRequestPermissionRationale(String)}. */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        // Below API 23 there are no runtime permission prompts, so this is always false there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
        return false;
    }

    /**
     * Call to {@link Activity#startActivityForResult(Intent, int, Bundle)}.
     */
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }

    /** Call to {@link Activity#startIntentSenderForResult(IntentSender, int, Intent, int, int, int, Bundle)}. */
    public static void startIntentSenderForResult(Activity activity, IntentSender intent, int requestCode,
                                                  Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options)
            throws IntentSender.SendIntentException {
        activity.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

    /**
     * Return true to take over the request completely. Return false to let the normal path run.
     */
    public interface PermissionInterceptor {
        boolean handlePermissionRequest(Activity context, String[] permissions, int requestCode);
    }

    /**
     *  Interface to implement in activities which want to know about request codes which were
     *  used for issuing permission requests. This interface will be called before issuing the
     *  permissions request.
     */
    public interface RequestCodeListener {

        /**
         * Called before the permissions are requested.
         * @param requestCode the request code which is used to issue the permission request
         */
        void onPermissionRequestStarted(int requestCode);
    }

    /**
     * Receives the permission results for requests made below API 23.
     */
    public interface PermissionResultListener  {

        /**
         * Called with the current grant state of each requested permission.
         */
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
