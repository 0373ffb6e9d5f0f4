package com.talvodex.android.newstoday.network.event

import app.detail.cover.AnalyticsTracker

/** Reports the news categories the reader chose (by name). */
object PreferenceEvent {
    @JvmStatic
    fun onPreferenceEvent(categories: List<String>) {
        AnalyticsTracker.logEvent("NewsPreference_Choose", "Categories", categories.joinToString(","))
    }
}
