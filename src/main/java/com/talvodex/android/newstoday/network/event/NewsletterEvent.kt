package com.talvodex.android.newstoday.network.event

import app.detail.cover.AnalyticsTracker

/** Reports that a story was shown as a newsletter push. */
object NewsletterEvent {
    @JvmStatic
    fun onShowEvent(newsId: Long, resId: Int, source: String) {
        AnalyticsTracker.logEvent("Newsletter_Show", "NewsID", newsId, "ResID", resId, "Source", source)
    }
}
