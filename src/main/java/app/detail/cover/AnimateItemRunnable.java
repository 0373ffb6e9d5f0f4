/*
 * Plays a three-step background flash on the RecyclerView item at one adapter position by chaining
 * three animators in one AnimatorSet with a listener attached, printing rather than throwing any
 * error.
 */
package app.detail.cover;

import android.animation.AnimatorSet;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class AnimateItemRunnable implements Runnable {

    public final RecyclerView recyclerView;

    public final int position;

    public AnimateItemRunnable(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        int position = this.position;
        Intrinsics.checkNotNullParameter(recyclerView, "$this_animItem");
        try {
            // This is null when no view holder is bound at that position, for example when the
            // item is off screen; the null item view is then handed to each animator factory.
            RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(position);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(new ItemRippleAnimatorListener(findViewHolderForAdapterPosition));
            // play(a).before(b).after(c) runs c first, then a, then b, and all three are built
            // from the same item view.
            animatorSet.play(NewsViewExtKt.createBackgroundFlashAnimator((findViewHolderForAdapterPosition != null ? findViewHolderForAdapterPosition.itemView : null))).before(NewsViewExtKt.createBackgroundFlashAnimator((findViewHolderForAdapterPosition != null ? findViewHolderForAdapterPosition.itemView : null))).after(NewsViewExtKt.createBackgroundFlashAnimator((findViewHolderForAdapterPosition != null ? findViewHolderForAdapterPosition.itemView : null)));
            animatorSet.start();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
