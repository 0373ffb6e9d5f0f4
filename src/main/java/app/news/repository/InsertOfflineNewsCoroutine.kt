package app.news.repository

import com.talvodex.android.newstoday.model.OfflineNews

suspend fun NewsRepository.insertOrUpdateOfflineNews(offlineNews: OfflineNews) {
    try {
        // Failures are dropped, so callers cannot tell whether the row was written.
        db.offlineNewsDao().saveOfflineNews(offlineNews)
    } catch (_: Throwable) {
    }
}
