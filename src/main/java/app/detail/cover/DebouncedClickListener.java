/*
 * Ignores clicks that come too soon after the last accepted one and passes accepted clicks to a
 * callback; the last-click time lives in a LongRef, so every listener given the same ref shares
 * one debounce window.
 */
package app.detail.cover;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {

    public final kotlin.jvm.internal.Ref.LongRef lastClickTime;

    public final long interval;

    public final Function1 action;

    public DebouncedClickListener(kotlin.jvm.internal.Ref.LongRef lastClickTime, long interval, Function1 action) {
        this.lastClickTime = lastClickTime;
        this.interval = interval;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Ref.LongRef lastClickTime = this.lastClickTime;
        long interval = this.interval;
        Function1 action = this.action;
        Intrinsics.checkNotNullParameter(lastClickTime, "$lastClickTime");
        Intrinsics.checkNotNullParameter(action, "$action");
        long currentTimeMillis = System.currentTimeMillis();
        long lastTime = lastClickTime.element;
        long elapsed = currentTimeMillis - lastTime;
        // A click is accepted on the first click (stamp 0), when the clock moved backwards
        // (elapsed <= 0), or after a gap of at least interval ms. For example, with interval 500
        // and last 1000, a click at 1300 is ignored, while a click at 1600 runs and becomes the
        // new stamp.
        if (lastTime == 0 || elapsed <= 0 || elapsed >= interval) {
            lastClickTime.element = currentTimeMillis;
            Intrinsics.checkNotNullExpressionValue(view, "it");
            action.invoke(view);
        }
    }
}
