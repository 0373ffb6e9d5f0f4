package com.talvodex.android.newstoday.network.event

import app.detail.cover.AnalyticsTracker
import com.talvodex.android.newstoday.model.News

/** Reports that a story was read in its web page form. */
class WebNewsEvent {
    companion object {
        @JvmStatic
        fun onWebNewsEvent(news: News) {
            AnalyticsTracker.logEvent("Web_News", "NewsID", news.newsId, "Media", news.mediaName)
        }
    }
}
