package app.input;

import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

/**
 * Routes key events of a component that replaces its own dispatch (see LifecycleActivity).
 */
public final class KeyEventRouter {

    private KeyEventRouter() {
    }

    /**
     * Implemented by the component so the router can reach its default dispatch.
     */
    public interface SuperDispatcher {
        boolean superDispatchKeyEvent(KeyEvent event);
    }

    /**
     * Offers the event to the root view before the hierarchy sees it.
     *
     * @return true if the event was consumed here
     */
    public static boolean preDispatch(View root, KeyEvent event) {
        // Unhandled key events reach the views' own OnUnhandledKeyEventListeners through the
        // framework (API 28 and up), so nothing is taken from the hierarchy in advance.
        return false;
    }

    /**
     * Sends the event through the component's default dispatch: the window's view hierarchy
     * first, then the key callbacks of the component.
     *
     * @return true if someone handled the event
     */
    public static boolean dispatch(SuperDispatcher component, View root, Window.Callback callback, KeyEvent event) {
        if (component == null) {
            return false;
        }
        return component.superDispatchKeyEvent(event);
    }
}
