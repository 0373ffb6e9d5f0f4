/*
 * Clears focus from the input view of NewsDetailActivity whenever the content of an
 * ArticleViewHolder is touched. Returning false in every case leaves the touch unconsumed, so
 * normal scrolling and clicks still happen.
 */
package app.adapter.detail;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talvodex.android.newstoday.ui.news.detail.NewsDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NewsDetailFocusClearListenerB implements View.OnTouchListener {
    /**
     * Gives the activity checked on each touch.
     */
    public final ArticleViewHolder owner;
    public NewsDetailFocusClearListenerB(ArticleViewHolder owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ArticleViewHolder articleViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(articleViewHolder, "this$0");
        FragmentActivity fragmentActivity = articleViewHolder.getContext();
        // Under any other activity the touch changes nothing.
        if (fragmentActivity instanceof NewsDetailActivity) {
            ((NewsDetailActivity) fragmentActivity).getBinding().inputView.clearFocus();
            return false;
        }
        return false;
    }
}
