package com.talvodex.android.newstoday.network.event

import app.detail.cover.AnalyticsTracker
import com.talvodex.android.newstoday.model.News

/** Reports an action of the user on a story. */
object NewsEvent {
    @JvmStatic
    fun onNewsEvent(news: News, action: NewsInterActiveEnum) {
        AnalyticsTracker.logEvent("News_Interactive", "NewsID", news.newsId, "Action", action.name)
    }
}
