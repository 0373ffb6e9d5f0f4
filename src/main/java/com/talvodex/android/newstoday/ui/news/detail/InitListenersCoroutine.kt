/*
 * Sets up the floating speech panel's buttons and attaches it to the detail activity. Nothing
 * happens when FloatDialog has no current instance.
 */
package com.talvodex.android.newstoday.ui.news.detail


import app.push.receiver.CloseClickListener
import android.widget.ImageView
import com.talvodex.android.newstoday.R
import app.push.receiver.MenuToggleListener
import app.newsdetail.BroadcastClickListener
import dialog.FloatDialog

class InitListenersCoroutine(
    private val activity: NewsDetailActivity,
) {
    fun run() {
        val speechService = FloatDialog.current() ?: return
        speechService.panel?.apply {
            isShown = true
            // The logo, close and speak buttons are each looked up by id and skipped when the
            // panel lacks them.
            if (findView<ImageView>(R.id.iv_logo) != null) {
                findView<ImageView>(R.id.iv_logo)?.setOnClickListener(MenuToggleListener(this, speechService))
            }
            findView<ImageView>(R.id.action_close)?.setOnClickListener(CloseClickListener(this, speechService))
            findView<ImageView>(R.id.action_speek)?.setOnClickListener(BroadcastClickListener.INSTANCE)
        }
        // The attach call runs even when panel is null, because only the listener setup sits
        // behind the safe call.
        speechService.attach(activity)
    }
}
