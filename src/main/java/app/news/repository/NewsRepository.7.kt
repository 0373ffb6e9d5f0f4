package app.news.repository

import c2.f0_2
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.tencent.mmkv.MMKV

class NewsRepository(val db: NewsDb) {

    suspend fun deleteOfflineNewsByNewsId(newsId: Long) {
        // Failures are swallowed, so callers never learn whether a row was removed.
        try {
            db.offlineNewsDao().deleteByNewsId(newsId)
        } catch (e: Throwable) {
            // ingore
        }
    }

    suspend fun getRecommendNew(
        firstNews: News,
        offlineTopicStatus: String?,
        cursor: String
    ): List<News>? {
        // A non-null offlineTopicStatus overrides the news item's own type when choosing the
        // query.
        val t = offlineTopicStatus ?: firstNews.type
        // Unlisted types fall to the else branch and load by newsId alone; only "search" uses
        // cursor.
        return when (t) {
            "foryou",
            "hot_word",
            "top",
            "push",
            "today" -> {
                db.newsDao().loadNewsSinceTime(firstNews.newsId)
            }
            "preference" -> {
                db.newsDao().loadNewsByTypeAndPage(firstNews.type, firstNews.newsId)
            }
            // Restricted to the followed media, read inside one transaction
            "follow" -> f0_2.a(db) {
                // Only media ids are passed on; with no followed media the list is empty.
                val follows = db.newsMediaDao().getAllMedia().map { it.mediaId }
                db.newsDao().loadNewsByTypeStatusSince(firstNews.type, follows, firstNews.newsId)
            }
            "search" -> {
                db.newsDao().loadNewsByTypeCursor(cursor, firstNews.newsId)
            }
            "dailyHistory" -> db.newsDao()
                .loadNewsByTypeAndOffset(firstNews.type, firstNews.newsId)
            "local" -> db.newsDao()
                .loadNewsByTypeAndTagPage(firstNews.type, firstNews.newsType, firstNews.newsId)

            "media" -> db.newsDao().loadNewsPageSince(firstNews.mediaId, firstNews.newsId)
            "topic" -> {
                val topicId = try {
                    // A missing key or any MMKV failure falls back to an empty topic id, so the
                    // query still runs.
                    MMKV.defaultMMKV().decodeString("key_topic_id") ?: ""
                } catch (e: java.lang.Exception) {
                    e.toString()

                    ""
                }
                db.newsDao().loadNewsByIdAndTypeAsync(firstNews.newsId, topicId)
            }
            "weather" -> {
                db.newsDao().loadNewsByCursor(firstNews.newsId)
            }

            else -> return db.newsDao().loadNewsSince(firstNews.newsId)
        }
    }

    suspend fun getCityNews(mediaId: String, normalIds: List<Long>): List<News> {
        // Any failure yields an empty list, indistinguishable from no matches.
        return try {
            db.newsDao().deleteNewsByTypeList(mediaId, normalIds)
        } catch (e: Throwable) {
            mutableListOf()
        }
    }

    suspend fun getResidentNews(newsId: Int): List<News>? {
        // Unlike the list methods, failure here returns null rather than an empty list.
        return try {
            db.newsDao().loadNewsByPriority(newsId)
        } catch (e: Throwable) {
            null
        }
    }

    suspend fun getCityNews2(value: String, isCategory: Boolean): List<News> {
        return try {
            if (isCategory) {
                db.newsDao().deleteNewsByCategory(value)
            } else {
                db.newsDao().deleteNewsByTag(value)
            }
        } catch (e: Throwable) {
            mutableListOf()
        }
    }

    suspend fun getTTSPlayNews(newsId: Long): News? {
        return try {
            db.newsDao().findNewsByRowIdAsync(newsId)
        } catch (e: Throwable) {
            null
        }
    }
}
