/*
 * Clears focus from the input view of NewsDetailActivity whenever the content of a
 * NewsDetailViewHolder is touched. Returning false in every case leaves the touch unconsumed, so
 * the touched view still gets scrolling and click handling.
 */
package app.adapter.detail;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talvodex.android.newstoday.ui.news.detail.NewsDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NewsDetailFocusClearListenerF implements View.OnTouchListener {
    /**
     * Gives the activity checked on each touch.
     */
    public final NewsDetailViewHolder owner;


    public NewsDetailFocusClearListenerF(NewsDetailViewHolder owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        NewsDetailViewHolder newsDetailViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(newsDetailViewHolder, "this$0");
        FragmentActivity fragmentActivity = newsDetailViewHolder.getContext();
        // Under any other activity the touch changes nothing.
        if (fragmentActivity instanceof NewsDetailActivity) {
            ((NewsDetailActivity) fragmentActivity).getBinding().inputView.clearFocus();
            return false;
        }
        return false;
    }
}
