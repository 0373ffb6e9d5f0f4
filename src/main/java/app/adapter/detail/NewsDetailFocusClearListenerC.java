/*
 * Clears focus from the input view of NewsDetailActivity whenever the content of a
 * FirstParagraphViewHolder is touched. Returning false in every case leaves the touch unconsumed,
 * so the touched view still gets scrolling and click handling.
 */
package app.adapter.detail;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talvodex.android.newstoday.ui.news.detail.NewsDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NewsDetailFocusClearListenerC implements View.OnTouchListener {
    /**
     * Gives the activity checked on each touch.
     */
    public final FirstParagraphViewHolder owner;


    public NewsDetailFocusClearListenerC(FirstParagraphViewHolder owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FirstParagraphViewHolder firstParagraphViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(firstParagraphViewHolder, "this$0");
        FragmentActivity fragmentActivity = firstParagraphViewHolder.getContext();
        // Under any other activity the touch changes nothing.
        if (fragmentActivity instanceof NewsDetailActivity) {
            ((NewsDetailActivity) fragmentActivity).getBinding().inputView.clearFocus();
            return false;
        }
        return false;
    }
}
