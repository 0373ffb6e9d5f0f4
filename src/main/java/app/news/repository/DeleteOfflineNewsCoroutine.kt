/*
 * Deletes all offline news, then truncates news, ignoring any failure.
 */
package app.news.repository

@Suppress("warnings")
suspend fun NewsRepository.deleteOfflineNews() {
    try {
        db.offlineNewsDao().deleteAll()
        db.newsDao().truncateNews()
    } catch (_: Throwable) {
    }
}
