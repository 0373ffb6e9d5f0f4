/*
 * Handles a like-button click on a CommentItemView. If the item is not liked yet, it lazily
 * creates one Lottie animation and adds it once to the item's parent ConstraintLayout above the
 * like button. It then plays the animation and disables the button until LikeAnimationListener
 * re-enables it. Whether or not the item was liked, it then calls resetState and refreshViews.
 * Exceptions in the animation steps are printed and do not stop those two calls.
 */
package ui.widget

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.detail.cover.dpToPx
import com.airbnb.lottie.LottieAnimationView
import com.talvodex.android.newstoday.R

class LikeClickHandler(private val commentItem: CommentItemView) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!commentItem.isLiked()) {
            try {
                if (commentItem.likeAnimation == null) {
                    // 点赞
                    commentItem.likeAnimation = LottieAnimationView(commentItem.context).apply {
                        // The animation is a LOTTIE_WIDTH (66dp) square, and repeatCount 0 plays
                        // it once per click.
                        this.layoutParams = ConstraintLayout.LayoutParams(commentItem.LOTTIE_WIDTH, commentItem.LOTTIE_WIDTH)
                        this.setAnimation(R.raw.json_dianzan)
                        this.repeatCount = 0
                        this.addAnimatorListener(LikeAnimationListener(commentItem))
                    }
                }
                commentItem.likeAnimation?.let { lottie ->
                    commentItem.binding?.let { binding ->
                        try {
                            (binding.root.parent as? CommentItemView)?.let { itemView ->
                                (itemView.parent as? ConstraintLayout)?.let { parent ->
                                    if (parent.indexOfChild(lottie) == -1) {
                                        // 手动计算位置，需要是动画的中心点位于点赞按钮的中心线上
                                        (lottie.layoutParams as ConstraintLayout.LayoutParams).apply {
                                            // Centers the animation on the like button. For
                                            // example, a button spanning 100–160px with
                                            // LOTTIE_WIDTH 198px gives startX = 130 − 99 = 31px.
                                            // The animation is bottom-aligned to the item and
                                            // raised by the button height plus 10dp. Button bounds
                                            // are in its parent's coordinates but are used as
                                            // margins from the item.
                                            val startX = ((binding.actionLike.left + binding.actionLike.right) / 2F) - (commentItem.LOTTIE_WIDTH / 2F)

                                            this.leftToLeft = itemView.id
                                            this.bottomToBottom = itemView.id
                                            this.leftMargin = startX.toInt()
                                            this.bottomMargin = binding.actionLike.height + 10.dpToPx().toInt()
                                            parent.addView(lottie)
                                        }
                                    } else {
                                        // Already attached from an earlier like, so it only needs
                                        // to be visible again after the end listener set it to
                                        // GONE.
                                        commentItem.likeAnimation?.visibility = View.VISIBLE
                                    }
                                }
                            }
                            commentItem.likeAnimation?.playAnimation()
                            binding.actionLike.isEnabled = false
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        commentItem.resetState()
        commentItem.refreshViews()

    }

}
