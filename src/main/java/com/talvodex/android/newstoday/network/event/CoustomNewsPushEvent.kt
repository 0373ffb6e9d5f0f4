package com.talvodex.android.newstoday.network.event

import app.detail.cover.AnalyticsTracker

/** Reports what happened to a custom news push ("show", ...). */
object CoustomNewsPushEvent {
    @JvmStatic
    fun onPushEvent(action: String, newsId: String) {
        AnalyticsTracker.logEvent("Custom_News_Push", "Action", action, "NewsID", newsId)
    }
}
