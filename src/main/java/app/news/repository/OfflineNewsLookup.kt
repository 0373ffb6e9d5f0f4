/*
 * Callable that looks up one news item's offline record by id.
 */
package app.news.repository

class OfflineNewsLookup(
    val repository: NewsRepository,
    val newsId: Int
) : () -> Any? {
    override operator fun invoke(): Any? = repository.db.newsDao().findOfflineNews(newsId.toLong())
}
