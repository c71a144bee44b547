/*
 * Checks that DrawableWrapper forwards state calls and queries to the drawable it wraps. It also
 * passes that drawable's invalidate callbacks on to its own host, naming itself as the source. On
 * construction it sets itself as the inner drawable's callback, and it clears that callback when
 * another drawable replaces the inner one.
 */
package app.ui.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawableWrapperTest {

    @Test
    public void forwardsCallsToTheWrappedDrawableAndItsCallbacksToTheHost() {
        Drawable inner = mock(Drawable.class);
        when(inner.getIntrinsicWidth()).thenReturn(12);
        when(inner.isAutoMirrored()).thenReturn(true);
        DrawableWrapper wrapper = new DrawableWrapper(inner);
        verify(inner).setCallback(wrapper);

        wrapper.setBounds(1, 2, 3, 4);
        wrapper.setTint(Color.RED);
        wrapper.setHotspot(1f, 2f);
        wrapper.setAlpha(9);
        verify(inner).setBounds(new Rect(1, 2, 3, 4));
        verify(inner).setTint(Color.RED);
        verify(inner).setHotspot(1f, 2f);
        verify(inner).setAlpha(9);
        assertEquals(12, wrapper.getIntrinsicWidth());
        assertTrue(wrapper.isAutoMirrored());
        // The wrapper starts visible, so a change to hidden returns true, and the call is passed
        // on to the inner drawable.
        assertTrue(wrapper.setVisible(false, false));
        verify(inner).setVisible(false, false);

        Drawable.Callback host = mock(Drawable.Callback.class);
        wrapper.setCallback(host);
        wrapper.invalidateDrawable(inner);
        // The host is told to redraw the wrapper, not the inner drawable.
        verify(host).invalidateDrawable(wrapper);

        wrapper.setDrawable(mock(Drawable.class));
        // Setting a new drawable detaches the old one by clearing its callback.
        verify(inner).setCallback(null);
    }
}
