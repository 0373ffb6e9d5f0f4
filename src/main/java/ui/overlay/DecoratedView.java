/*
 * Wraps another ViewProvider and gives it a fixed placement. View creation goes straight to the
 * delegate. Gravity, priority and both offsets are fixed in the constructor, and only order comes
 * from the caller.
 */
package ui.overlay;

import android.content.Context;
import android.view.View;

import provider.ViewProvider;

public final class DecoratedView implements ViewProvider<View> {
    public final ViewProvider<?> delegate;
    public final int gravity;
    public final int priority;
    public final int order;
    public final float offsetX;
    public final float offsetY;

    @Override
    public final float getOffsetX() {
        return this.offsetX;
    }

    @Override
    public final View createView(Context context) {
        // Each call asks the delegate for a view, so nothing is cached here and every call can
        // return a new view.
        return this.delegate.createView(context);
    }

    @Override
    public final float getOffsetY() {
        return this.offsetY;
    }

    @Override
    public final int getGravity() {
        return this.gravity;
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final int getOrder() {
        return this.order;
    }

    public DecoratedView(ViewProvider delegate, int order) {
        this.delegate = delegate;
        // Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
        this.gravity = 81;
        // Priority 0 and zero offsets leave the delegate's view at the gravity position with no
        // shift.
        this.priority = 0;
        this.order = order;
        this.offsetX = 0.0F;
        this.offsetY = 0.0F;
    }
}
