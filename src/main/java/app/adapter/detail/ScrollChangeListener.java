/*
 * Runs the holder's checkVisibility on every scroll change in the view tree it is registered on.
 */
package app.adapter.detail;

import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    /**
     * Its checkVisibility runs once per scroll event, so that method should stay cheap.
     */
    public final AdWebViewHolder owner;


    public ScrollChangeListener(AdWebViewHolder owner) {
        this.owner = owner;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        AdWebViewHolder adWebViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(adWebViewHolder, "this$0");
        // Nothing is passed on, so checkVisibility reads the current scroll state itself.
        adWebViewHolder.checkVisibility();
    }
}
