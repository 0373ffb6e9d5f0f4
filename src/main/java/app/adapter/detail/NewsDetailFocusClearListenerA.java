/*
 * Clears focus from the input view of NewsDetailActivity whenever the content of a
 * MoreContentViewHolder is touched. It returns false in every case, so the touch is not consumed
 * and the view still scrolls and handles clicks as usual.
 */
package app.adapter.detail;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talvodex.android.newstoday.ui.news.detail.NewsDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NewsDetailFocusClearListenerA implements View.OnTouchListener {
    /**
     * Gives the activity whose input loses focus on touch.
     */
    public final MoreContentViewHolder owner;


    public NewsDetailFocusClearListenerA(MoreContentViewHolder owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MoreContentViewHolder moreContentViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(moreContentViewHolder, "this$0");
        FragmentActivity fragmentActivity = moreContentViewHolder.getContext();
        // Under any other activity the touch changes nothing.
        if (fragmentActivity instanceof NewsDetailActivity) {
            // Touching the content takes focus away from the detail screen's input.
            ((NewsDetailActivity) fragmentActivity).getBinding().inputView.clearFocus();
            return false;
        }
        return false;
    }
}
