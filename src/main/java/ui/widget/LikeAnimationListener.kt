/*
 * Animation listener for the like Lottie view. When the animation ends, it re-enables the like
 * button that LikeClickHandler disabled and sets the animation to GONE. The other callbacks do
 * nothing.
 */
package ui.widget

import android.animation.Animator
import android.view.View

class LikeAnimationListener(
    private val commentItem: CommentItemView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        commentItem.binding?.let { binding ->
            binding.actionLike.isEnabled = true
            commentItem.likeAnimation?.visibility = View.GONE
        }

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
