/*
 * Exercises three compat helpers under Robolectric. TaskStackBuilder turns declared parent
 * activities into a stack of intents and starts them. AppActivityCompat.requestPermissionsCompat
 * checks permission names, reports the request code to an activity that is a RequestCodeListener,
 * and first asks a static interceptor. LifecycleActivity reports its lifecycle events and routes
 * key presses to onKeyDown. The declare helper registers activity entries with the shadow package
 * manager so that parent lookups can resolve.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Records the request code given to the listener; -1 means it was never called.
     */
    public static class RequestingActivity extends Activity implements AppActivityCompat.RequestCodeListener {
        int started = -1;

        @Override
        public void onPermissionRequestStarted(int requestCode) {
            started = requestCode;
        }
    }

    public static class KeyActivity extends LifecycleActivity {
        int keyDown;

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            keyDown = keyCode;
            return true;
        }
    }

    /**
     * Registers an activity whose class name is the application package followed by name, with
     * parent as its declared parent, and returns its component.
     */
    private ComponentName declare(String name, String parent) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = app.getPackageName();
        info.name = app.getPackageName() + name;
        info.parentActivityName = parent;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        return new ComponentName(info.packageName, info.name);
    }

    @Test
    public void taskStackBuilderStartsTheParentChainBelowTheTarget() {
        ComponentName home = declare(".Home", null);
        // List names its parent in the short form with a leading dot, while Detail names its
        // parent in full; both forms must resolve in the same chain.
        ComponentName list = declare(".List", ".Home");
        ComponentName detail = declare(".Detail", app.getPackageName() + ".List");

        TaskStackBuilder builder = TaskStackBuilder.create(app).addAllParents(detail)
                .addNextIntent(new Intent().setComponent(detail));
        List<ComponentName> chain = new ArrayList<>();
        // Iterating the builder yields its intents from the root parent down to the target.
        for (Intent intent : builder) {
            chain.add(intent.getComponent());
        }
        assertEquals(Arrays.asList(home, list, detail), chain);

        builder.startActivities();
        // Robolectric hands the started intents back latest first.
        assertEquals(detail, shadowOf(app).getNextStartedActivity().getComponent());
        assertEquals(list, shadowOf(app).getNextStartedActivity().getComponent());
        Intent bottom = shadowOf(app).getNextStartedActivity();
        assertEquals(home, bottom.getComponent());
        // The flags are checked on the bottom intent of the started stack only, and it must carry
        // exactly NEW_TASK and CLEAR_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, bottom.getFlags());

        // addAllParents rejects a component the package manager does not know with
        // IllegalArgumentException. Starting a builder that has no intents throws
        // IllegalStateException.
        assertThrows(IllegalArgumentException.class,
                () -> TaskStackBuilder.create(app).addAllParents(new ComponentName(app, "Unknown")));
        assertThrows(IllegalStateException.class, () -> TaskStackBuilder.create(app).startActivities());
    }

    @Test
    public void requestPermissionsCompatValidatesTellsTheListenerAndHonoursTheInterceptor() throws Exception {
        RequestingActivity activity = Robolectric.buildActivity(RequestingActivity.class).setup().get();
        String[] camera = { Manifest.permission.CAMERA };

        assertThrows(IllegalArgumentException.class,
                () -> AppActivityCompat.requestPermissionsCompat(activity, new String[] { camera[0], "" }, 1));
        AppActivityCompat.requestPermissionsCompat(activity, camera, 7);
        assertEquals(7, activity.started);
        // Besides the listener, the request reaches the activity itself with the same code.
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The interceptor is a private static field set by reflection. It answers true for code 8
        // only.
        Field interceptor = AppActivityCompat.class.getDeclaredField("permissionInterceptor");
        interceptor.setAccessible(true);
        interceptor.set(null, (AppActivityCompat.PermissionInterceptor) (context, permissions, code) -> code == 8);
        try {
            // Taken by the interceptor: not even validated.
            AppActivityCompat.requestPermissionsCompat(activity, new String[] { "" }, 8);
            // started is still 7, so the listener was not told about the intercepted request.
            assertEquals(7, activity.started);
            AppActivityCompat.requestPermissionsCompat(activity, camera, 9);
            // When the interceptor answers false, the normal path runs and the listener sees code
            // 9.
            assertEquals(9, activity.started);
        } finally {
            // Clears the static field so that later tests get the normal path again.
            interceptor.set(null, null);
        }
    }

    @Test
    public void lifecycleActivityFollowsItsLifecycleAndRoutesKeys() {
        ActivityController<KeyActivity> controller = Robolectric.buildActivity(KeyActivity.class).setup();
        KeyActivity activity = controller.get();
        List<Lifecycle.Event> events = new ArrayList<>();
        // The observer is added after setup, yet it still receives ON_CREATE, ON_START and
        // ON_RESUME because the lifecycle brings a new observer up to its current state.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> events.add(event));
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());

        // dispatchKeyEvent has to route the ACTION_DOWN event to onKeyDown, which records the key
        // and returns true.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(KeyEvent.KEYCODE_A, activity.keyDown);

        controller.pause().stop();
        assertEquals(Arrays.asList(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME,
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), events);
        // After stop, the state falls back to CREATED.
        assertEquals(Lifecycle.State.CREATED, activity.getLifecycle().getCurrentState());
    }
}
