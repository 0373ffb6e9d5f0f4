/*
 * Clears focus from the input view of NewsDetailActivity whenever the content of a
 * NewsItemViewHolder is touched. The single return of false leaves the touch unconsumed, so other
 * handling goes on as usual.
 */
package app.adapter.detail;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talvodex.android.newstoday.ui.news.detail.NewsDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NewsDetailFocusClearListenerE implements View.OnTouchListener {
    /**
     * Gives the activity checked on each touch.
     */
    public final NewsItemViewHolder owner;

    public NewsDetailFocusClearListenerE(NewsItemViewHolder owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        NewsItemViewHolder holder = this.owner;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        FragmentActivity it = holder.getContext();
        // Under any other activity the touch changes nothing.
        if (it instanceof NewsDetailActivity) {
            ((NewsDetailActivity) it).getBinding().inputView.clearFocus();
        }
        return false;
    }
}
