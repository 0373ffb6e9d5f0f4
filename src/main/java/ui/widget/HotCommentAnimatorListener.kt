/*
 * When the animation ends, re-enables the hot comment view's action button and hides its animation
 * view; the ?. calls skip whichever one is null. Start, cancel and repeat events do nothing here.
 */
package ui.widget

import android.animation.Animator
import android.view.View
import com.talvodex.android.newstoday.widget.NewsHotCommentView

class HotCommentAnimatorListener(private val hotCommentView: NewsHotCommentView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        hotCommentView.binding?.actionButton?.isEnabled = true
        hotCommentView.animationView?.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
