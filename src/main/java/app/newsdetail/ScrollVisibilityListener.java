/*
 * Scroll listener on the detail view tree that reports exposure whenever any part of the exposure
 * view is on screen after a scroll. It keeps no memory of earlier reports, so every scroll event
 * with the view showing calls the report again.
 */
package app.newsdetail;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import databinding.NewsDetailBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {
    public final NewsDetailBinding binding;
    public final NewsDetailFragment fragment;

    public ScrollVisibilityListener(NewsDetailBinding newsDetailBinding, NewsDetailFragment newsDetailFragment) {
        this.binding = newsDetailBinding;
        this.fragment = newsDetailFragment;
    }

    @Override
    public final void onScrollChanged() {
        NewsDetailBinding viewBinding = this.binding;
        NewsDetailFragment this$0 = this.fragment;
        int i = NewsDetailFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(viewBinding, "$viewBinding");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Rect visibleRect = new Rect();
        // getGlobalVisibleRect returns false when the view is fully clipped or off screen, so no
        // report is made then.
        if (viewBinding.exposureView.getGlobalVisibleRect(visibleRect)) {
            NewsDetailFragment.reportExposure(this$0, 0, true, 1);
        }
    }
}
