package app.news.repository

import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.ForyouNews
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsMedia
import com.talvodex.android.newstoday.model.TopNews
import com.talvodex.android.newstoday.model.TopicNews

// Database-backed news reads and writes. Any failure is swallowed: reads fall back
// to an empty list or null, writes are skipped.
class NewsRepository(
    val db: NewsDb
) {
    /**
     * runCatching also catches CancellationException, so a cancelled caller gets the empty list
     * here instead of an exception. The same holds for every method below.
     */
    suspend fun getAllMedia(): List<NewsMedia> =
        runCatching { db.mediaDao().getAllMedia() }.getOrDefault(ArrayList())

    suspend fun upsertTopNews(items: List<TopNews>) {
        runCatching { db.topNewsDao().insertAll(items) }
    }

    suspend fun getFavoriteMedia(): List<NewsMedia> =
        runCatching { db.mediaDao().getFavoriteMedia() }.getOrDefault(ArrayList())

    suspend fun upsertTopicNews(items: List<TopicNews>) {
        runCatching { db.topicNewsDao().insertAll(items) }
    }

    suspend fun getCachedForyouNews(): List<News> =
        runCatching { db.newsDao().loadPendingNews() }.getOrDefault(ArrayList())

    suspend fun upsertForyouNews(news: News) {
        runCatching { db.newsDao().updateNewsEntity(news) }
    }

    /**
     * Null means either the DAO returned null or the update threw; callers cannot tell which.
     */
    suspend fun touchNewsView(newsId: Long): News? =
        runCatching { db.newsDao().updateNewsViewCount(newsId) }.getOrNull()

    suspend fun hideNews(newsId: Long) {
        runCatching { db.newsDao().markNewsDeletedById(newsId) }
    }

    suspend fun getForyouPageNews(batchId: Int): List<ForyouNews> =
        runCatching { db.foryouNewsDao().getForyouPage(batchId) }.getOrDefault(ArrayList())

    suspend fun deleteNewsById(newsId: Long) {
        // Calls the DAO's hideNews, while hideNews above calls markNewsDeletedById.
        runCatching { db.newsDao().hideNews(newsId) }
    }

    /**
     * With usePending true this reads the same query as getCachedForyouNews.
     */
    suspend fun getCachedNewsOrPending(usePending: Boolean): List<News> =
        runCatching {
            if (usePending) {
                db.newsDao().loadPendingNews()
            } else {
                db.newsDao().selectNewsDefault()
            }
        }.getOrDefault(ArrayList())

    suspend fun markNewsShown(newsId: Long) {
        runCatching { db.newsDao().markNewsShown(newsId) }
    }
}
