/*
 * An Activity that exposes an androidx LifecycleRegistry as its Lifecycle and sends key events
 * through KeyEventRouter before normal dispatch. Lifecycle events reach the registry through the
 * ReportFragment injected in onCreate. Key and shortcut events go first to the router's
 * pre-dispatch on the decor view, and only events it leaves unconsumed continue.
 */
package app.compat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

import app.collections.ClassKeyMap;
import app.input.KeyEventRouter;

public class LifecycleActivity extends Activity implements LifecycleOwner, KeyEventRouter.SuperDispatcher {
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private ClassKeyMap<Class<Object>, Object> extras = new ClassKeyMap<>();

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting after super.onCreate lets the androidx ReportFragment forward lifecycle events
        // to the registry returned by getLifecycle, because this class extends plain Activity.
        ReportFragment.injectIfNeededIn(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set before super so observers see the state drop to CREATED when the state is saved.
        this.lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View decor = getWindow().getDecorView();
        if (decor != null && KeyEventRouter.preDispatch(decor, event)) {
            return true;
        }

        // Unconsumed events go to the router with this activity as SuperDispatcher, so default
        // handling returns through superDispatchKeyEvent without re-entering this override.
        return KeyEventRouter.dispatch(this, decor, this, event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        View decor = getWindow().getDecorView();
        if (decor != null && KeyEventRouter.preDispatch(decor, event)) {
            return true;
        }

        // Shortcut events that pre-dispatch leaves alone go straight to Activity's default
        // handling.
        return super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }
}
