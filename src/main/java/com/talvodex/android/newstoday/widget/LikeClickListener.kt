/*
 * Handles a tap on a news item's like button. If the item is not yet liked, it builds a one-shot
 * Lottie animation the first time, caches it on the view, places it over the like button in the
 * enclosing ConstraintLayout, plays it and disables the button. Then it flips the like state and
 * count and tells LikeShareView and the host view. Errors while setting up the animation are
 * caught and printed, so the like toggle still runs.
 */
package com.talvodex.android.newstoday.widget

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ui.widget.HotCommentAnimatorListener
import app.detail.cover.AnalyticsTracker
import app.detail.cover.dpToPx
import com.airbnb.lottie.LottieAnimationView
import com.talvodex.android.newstoday.R

class LikeClickListener(
    private val view: NewsHotCommentView
) : (View) -> Unit {
    override fun invoke(p1: View) {
        val vm = view
        // A view with no news bound ignores the tap.
        val news = vm.news ?: return

        AnalyticsTracker.logEvent("Like_Click", "Loction", "NewsList")
        // Only a not-yet-liked item (isLiked 0) gets the animation; an unlike goes straight to the
        // toggle below.
        if (vm.news?.isLiked == 0) {
            try {
                // The animation view is created once per NewsHotCommentView and reused on later
                // taps.
                if (vm.lottieView == null) {
                    vm.lottieView = LottieAnimationView(vm.context).apply {
                        val width = vm.iconWidth
                        layoutParams = ConstraintLayout.LayoutParams(
                            width, width
                        )
                        setAnimation(R.raw.json_dianzan)
                        // A repeat count of 0 plays the animation once.
                        repeatCount = 0
                    }
                    vm.lottieView?.c(HotCommentAnimatorListener(vm))
                }
                val lottie = vm.lottieView
                val binding = vm.binding
                if (lottie != null && binding != null) {
                    try {
                        val parent = binding.root.parent
                        // It is attached only when the binding root sits in a NewsHotCommentView
                        // whose own parent is a ConstraintLayout.
                        if (parent is NewsHotCommentView) {
                            val p = parent.parent
                            if (p is ConstraintLayout) {
                                // An index of -1 means it has not been added yet, so it is added
                                // once; after that it is only made visible again.
                                if (p.indexOfChild(lottie) == -1) {
                                    vm.lottieView?.apply {
                                        val lp = layoutParams as ConstraintLayout.LayoutParams
                                        // This centres the animation over the like button: left
                                        // 100, right 160 and iconWidth 40 give 130 - 20 = 110.
                                        val left =
                                            ((binding.likeButton.left + binding.likeButton.right) * 0.5f - vm.iconWidth * 0.5f)
                                        lp.k = parent.id
                                        lp.t = parent.id
                                        lp.leftMargin = left.toInt()
                                        lp.bottomMargin = 10.dpToPx().toInt()
                                        p.addView(this)
                                    }
                                } else {
                                    vm.lottieView?.visibility = View.VISIBLE
                                }
                            }
                        }
                        vm.lottieView?.h()
                        // The button stays disabled after the animation; nothing in this method
                        // enables it again.
                        binding.likeButton.isEnabled = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Liked items lose one like and are set to 0; others gain one and are set to 1. The change
        // is then broadcast, persisted and reported with the list position.
        if (news.liked()) {
            news.likeCountAdd(-1)
            news.isLiked = 0
        } else {
            news.likeCountAdd(1)
            news.isLiked = 1
        }
        LikeShareView.notifyNewsChanged(news, true)
        LikeShareView.persistNews(news)
        vm.onLikeChanged(news, vm.listPosition)
    }
}
