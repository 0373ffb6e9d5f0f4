/*
 * Global-layout listener for the HTML news content list: on each layout pass it checks visible
 * items from position 0 and shows the scrollbar only if the list can scroll further down. After
 * the first pass where content overflows, it sets the fragment's reportPending flag and later
 * passes return immediately, leaving the scrollbar shown and the check done once.
 */
package app.newsdetail;

import android.view.View;
import android.view.ViewTreeObserver;

import databinding.NewsContentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerScrollbarListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NewsContentHtmlFragment fragment;
    public final NewsContentBinding binding;

    public PlayerScrollbarListener(NewsContentHtmlFragment newsContentHtmlFragment, NewsContentBinding newsContentBinding) {
        this.fragment = newsContentHtmlFragment;
        this.binding = newsContentBinding;
    }

    @Override
    public final void onGlobalLayout() {
        NewsContentHtmlFragment this$0 = this.fragment;
        NewsContentBinding viewBinding = this.binding;
        int i = NewsContentHtmlFragment.defaultPosition;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(viewBinding, "$viewBinding");
        if (this$0.reportPending) {
            return;
        }
        viewBinding.listContent.canScrollVertically(1);
        viewBinding.listContent.canScrollVertically(1);
        // Called before the overflow test, so it runs on every pass while the content still fits
        // on screen.
        this$0.checkVisibleItems(0);
        // Direction 1 asks about scrolling down; false means everything already fits.
        if (viewBinding.listContent.canScrollVertically(1)) {
            this$0.reportPending = true;
            View scrollbar = viewBinding.scrollbar;
            Intrinsics.checkNotNullExpressionValue(scrollbar, "viewBinding.scrollbar");
            scrollbar.setVisibility(0);
            return;
        }
        View scrollbar2 = viewBinding.scrollbar;
        Intrinsics.checkNotNullExpressionValue(scrollbar2, "viewBinding.scrollbar");
        // INVISIBLE keeps the scrollbar's layout space, unlike GONE.
        scrollbar2.setVisibility(4);
    }
}
