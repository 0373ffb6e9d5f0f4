/*
 * Suspends for one second, then switches to the main dispatcher and loads the news identified by
 * the activity's own newsId.
 */
package com.talvodex.android.newstoday.ui.news.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedLoadCoroutine(
    private val activity: NewsDetailActivity,
) {
    suspend fun run() {
        delay(1000)
        withContext(Dispatchers.Main) {
            activity.loadNews(activity.newsId)
        }
    }
}
