/*
 * Logs the followed source names as one comma-joined analytics value; an empty list logs an empty
 * string.
 */
package com.talvodex.android.newstoday.network.event

import app.detail.cover.AnalyticsTracker

/** Reports the sources the user follows. */
object MediaSourceEvent {
    @JvmStatic
    fun onMediaSourceEvent(mediaNames: List<String>) {
        AnalyticsTracker.logEvent("Media_Source", "Media", mediaNames.joinToString(","))
    }
}
