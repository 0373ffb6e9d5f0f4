package com.talvodex.android.newstoday.ui.news.detail


import app.push.receiver.CloseClickListener
import android.widget.ImageView
import com.talvodex.android.newstoday.R
import holder.CloseClickListener
import ui.click.MenuClickListener
import app.newsdetail.BroadcastClickListener
import speech.SpeechManager
import speechservice.BaseSpeechService
import speechservice.SpeechPanelService

class InitListenersCoroutine(
    private val activity: NewsDetailActivity,
) {
    /**
     * Without an active speech service, nothing is wired or attached.
     */
    fun run() {
        // The result is cast to SpeechPanelService and BaseSpeechService below, and a different
        // type throws ClassCastException.
        val speechService = SpeechManager.current() ?: return
        (speechService as SpeechPanelService).panel?.apply {
            isShown = true
            // The logo listener is set only when that view exists.
            if (findCachedViewById(R.id.iv_logo) as ImageView? != null) {
                (findCachedViewById(R.id.iv_logo) as ImageView?)?.setOnClickListener(MenuClickListener(this, speechService, 1))
            }
            (findCachedViewById(R.id.action_close) as ImageView?)?.setOnClickListener(CloseClickListener(activity, speechService, 1))
            (findCachedViewById(R.id.action_speek) as ImageView?)?.setOnClickListener(BroadcastClickListener)
        }
        (speechService as BaseSpeechService).attach(activity)
    }
}
