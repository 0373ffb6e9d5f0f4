package app.news.repository

import com.talvodex.android.newstoday.model.OfflineNews

suspend fun NewsRepository.insertOrUpdateOfflineNews(offlineNews: OfflineNews) {
    try {
        // Failures are passed on, so callers can tell whether the row was written.
        db.offlineNewsDao().saveOfflineNews(offlineNews)
    } catch (e: Throwable) {
        throw e
    }
}
