/*
 * Animation listener for a LikeShareView popup. When the animation ends, it dismisses the popup
 * window if there is one, printing any exception from dismiss instead of throwing it. The other
 * callbacks do nothing.
 */
package ui.widget

import android.animation.Animator
import com.talvodex.android.newstoday.widget.LikeShareView

class PopupDismissListener(
    private val likeShareView: LikeShareView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        try {
            likeShareView.popupWindow?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
