/*
 * Global-layout listener for the news detail list that, on each layout pass, reports exposure for
 * position 0 and shows the custom scrollbar only when the list can still scroll down. Once the
 * list overflows, the fragment's reportPending flag is set and every later pass returns at once,
 * so the scrollbar stays visible and the report is not repeated.
 */
package app.newsdetail;

import android.view.View;
import android.view.ViewTreeObserver;

import databinding.NewsDetailBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DetailScrollbarListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NewsDetailFragment fragment;
    public final NewsDetailBinding binding;

    public DetailScrollbarListener(NewsDetailFragment newsDetailFragment, NewsDetailBinding newsDetailBinding) {
        this.fragment = newsDetailFragment;
        this.binding = newsDetailBinding;
    }

    @Override
    public final void onGlobalLayout() {
        NewsDetailFragment this$0 = this.fragment;
        NewsDetailBinding viewBinding = this.binding;
        int i = NewsDetailFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(viewBinding, "$viewBinding");
        // Set below on the first pass where the content overflows; it shares this flag with the
        // fragment.
        if (this$0.reportPending) {
            return;
        }
        viewBinding.recyclerView.canScrollVertically(1);
        viewBinding.recyclerView.canScrollVertically(1);
        // Runs before the overflow check, so it repeats on every layout pass until the list
        // becomes scrollable.
        NewsDetailFragment.reportExposure(this$0, 0, false, 2);
        // Direction 1 is downward; true means the content is taller than the visible area.
        if (viewBinding.recyclerView.canScrollVertically(1)) {
            this$0.reportPending = true;
            View scrollbar = viewBinding.scrollbar;
            Intrinsics.checkNotNullExpressionValue(scrollbar, "viewBinding.scrollbar");
            scrollbar.setVisibility(0);
            return;
        }
        View scrollbar2 = viewBinding.scrollbar;
        Intrinsics.checkNotNullExpressionValue(scrollbar2, "viewBinding.scrollbar");
        // INVISIBLE (4) rather than GONE keeps the scrollbar's space in the layout.
        scrollbar2.setVisibility(4);
    }
}
