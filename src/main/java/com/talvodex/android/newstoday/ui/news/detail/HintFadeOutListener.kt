package com.talvodex.android.newstoday.ui.news.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Starts the post hint's fade-out once its fade-in has ended. */
class HintFadeOutListener(private val fadeOut: Animator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fadeOut.start()
    }
}
