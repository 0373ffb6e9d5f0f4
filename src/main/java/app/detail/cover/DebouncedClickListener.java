package app.detail.cover;

import android.view.View;

import qo.l_2;

import za.ul_2;

public final class DebouncedClickListener implements View.OnClickListener {

    public final ro.s_2 lastClickTime;

    public final long interval;

    public final l_2 action;

    /**
     * lastClickTime is held outside this listener, so listeners given the same holder share one
     * debounce window.
     */
    public DebouncedClickListener(ro.s_2 lastClickTime, long interval, l_2 action) {
        this.lastClickTime = lastClickTime;
        this.interval = interval;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        ro.s_2 lastClickTime = this.lastClickTime;
        long interval = this.interval;
        l_2 action = this.action;
        ul_2.g(lastClickTime, "$lastClickTime");
        ul_2.g(action, "$action");
        long currentTimeMillis = System.currentTimeMillis();
        long lastTime = lastClickTime.c;
        long elapsed = currentTimeMillis - lastTime;
        // Runs when nothing was clicked yet, when the clock went backwards, or after interval ms.
        // With interval 500, a click 300 ms after the last is dropped.
        if (lastTime == 0 || elapsed <= 0 || elapsed >= interval) {
            lastClickTime.c = currentTimeMillis;
            ul_2.f(view, "it");
            action.invoke(view);
        }
    }
}
