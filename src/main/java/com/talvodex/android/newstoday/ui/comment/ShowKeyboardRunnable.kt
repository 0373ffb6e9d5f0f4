/*
 * A Runnable, run from init's pre-draw callback, that asks the activity to focus the comment
 * editor and open the soft keyboard.
 */
package com.talvodex.android.newstoday.ui.comment

import android.view.View
import databinding.ActivityNewsCommentBinding

class ShowKeyboardRunnable(
    private val view: View,
    private val activity: NewsCommentActivity,
    private val binding: ActivityNewsCommentBinding
) :
    Runnable {
    override fun run() {
        activity.apply { showKeyboard(binding.etComment) }
    }
}
