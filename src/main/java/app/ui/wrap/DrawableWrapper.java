/*
 * Wraps another drawable and forwards drawing, sizing, state, level, bounds, alpha, filter and
 * tint calls to it, while registering itself as that drawable's callback so the inner drawable's
 * invalidation and scheduling requests are passed on as the wrapper's own. setDrawable swaps the
 * inner drawable and moves the callback link from the old one to the new one. Some calls go
 * through DrawableUtils instead of calling the drawable directly.
 */
package app.ui.wrap;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import compat.DrawableUtils;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * May be null after setDrawable(null); the methods that call it directly throw
     * NullPointerException in that case, so it must be set before the wrapper is drawn or queried.
     */
    private Drawable wrapped;

    /**
     * Create a new wrapper around a drawable
     *
     * @param drawable The drawable to wrap
     */
    public DrawableWrapper(Drawable drawable) {
        setDrawable(drawable);
    }

    /**
     * Get the drawable that is currently wrapped
     *
     * @return The wrapped drawable
     */
    public Drawable getDrawable() {
        return wrapped;
    }

    /**
     * Set the drawable to wrap
     *
     * @param drawable the drawable to wrap
     */
    public void setDrawable(Drawable drawable) {
        // Detaching the old drawable's callback first stops it from still invalidating this
        // wrapper after it has been replaced.
        if (this.wrapped != null) {
            this.wrapped.setCallback(null);
        }
        wrapped = drawable;

        if (wrapped != null) {
            // With this wrapper as its callback, the inner drawable's invalidate and schedule
            // requests reach invalidateDrawable, scheduleDrawable and unscheduleDrawable below.
            wrapped.setCallback(this);
        }

    }

    @Override
    public void draw(Canvas canvas) {
        wrapped.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        // Returns the inner drawable's current drawable, not the wrapper itself.
        return wrapped.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return wrapped.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return wrapped.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public boolean getPadding(Rect rect) {
        // The inner drawable fills the given rect with its padding, and the returned boolean says
        // whether it has any.
        return wrapped.getPadding(rect);
    }

    @Override
    public int[] getState() {
        return wrapped.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return wrapped.getTransparentRegion();
    }

    @Override
    public void invalidateDrawable(Drawable unused) {
        // The argument is ignored: whatever part of the inner drawable changed, the wrapper
        // invalidates itself, which reaches the wrapper's own callback.
        invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        return DrawableUtils.isAutoMirrored(wrapped);
    }

    @Override
    public boolean isStateful() {
        return wrapped.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        DrawableUtils.jumpToCurrentState(wrapped);
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        // Keeps the inner drawable's bounds equal to the wrapper's each time they change.
        wrapped.setBounds(rect);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Returns the inner result, so the wrapper reports a level change only when the inner
        // drawable does.
        return wrapped.setLevel(level);
    }

    @Override
    public void scheduleDrawable(Drawable unused, Runnable runnable, long when) {
        // Passes the request to the wrapper's own callback with the wrapper as the drawable, since
        // the inner drawable's callback is this wrapper.
        scheduleSelf(runnable, when);
    }

    @Override
    public void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        DrawableUtils.setAutoMirrored(wrapped, mirrored);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        wrapped.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        wrapped.setColorFilter(colorFilter);
    }

    @Override
    public void setDither(boolean dither) {
        wrapped.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        wrapped.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        DrawableUtils.setHotspot(wrapped, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableUtils.setHotspotBounds(wrapped, left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        return wrapped.setState(stateSet);
    }

    @Override
    public void setTint(int tintColor) {
        DrawableUtils.setTint(wrapped, tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        DrawableUtils.setTintList(wrapped, tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableUtils.setTintMode(wrapped, tintMode);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The non-short-circuit | makes sure the inner drawable's visibility is always updated,
        // even when the wrapper's own state changed and returned true; the result is true if
        // either one changed.
        return super.setVisible(visible, restart) | wrapped.setVisible(visible, restart);
    }

    @Override
    public void unscheduleDrawable(Drawable unused, Runnable what) {
        unscheduleSelf(what);
    }
}
