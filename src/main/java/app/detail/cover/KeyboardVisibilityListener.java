/*
 * On each global layout, measures how much of the root view lies below the visible window frame,
 * stores that frame's bottom on the shared KeyboardLayoutListener, and reports the hidden height
 * and a shown flag to its callback if one is set.
 */
package app.detail.cover;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final KeyboardLayoutListener watcher;

    public KeyboardVisibilityListener(KeyboardLayoutListener watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void onGlobalLayout() {
        KeyboardLayoutListener watcher = this.watcher;
        Intrinsics.checkNotNullParameter(watcher, "this$0");
        Rect rect = new Rect();
        watcher.view.getWindowVisibleDisplayFrame(rect);
        int height = watcher.view.getRootView().getHeight();
        int bottom = rect.bottom;
        watcher.windowBottom = bottom;
        // For example, a root height of 2000 and a frame bottom of 1400 give 600, which is more
        // than 300 (15%), so visible is true.
        int keyboardHeight = height - bottom;
        // The keyboard counts as shown once it covers more than 15% of the root view.
        boolean visible = ((float) keyboardHeight) > ((float) height) * 0.15f;
        Function2 listener = watcher.callback;
        if (listener != null) {
            listener.invoke(keyboardHeight, visible);
        }
    }
}
