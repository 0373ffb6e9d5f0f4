package app.news.repository

import androidx.room.withTransaction
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsMedia
import com.talvodex.android.newstoday.model.OfflineNews
import app.detail.cover.ErrorReporter

// Database queries and clean-up routines for news, offline news, media, headlines and daily history.
class NewsRepository(
    @JvmField val db: NewsDb
) {
    suspend fun getNewsByPrecise(id: Long, tid: String, key: String): News? {
        // A query failure returns null, the same as no match.
        return runCatching {
            db.newsDao().findNewsByIdAndKey(id, tid, key)
        }.getOrNull()
    }

    suspend fun cacheMediaSource(mediaList: List<NewsMedia>) {
        if (mediaList.isEmpty()) return
        // Any failure here is swallowed without a report.
        runCatching {
            val mediaDao = db.newsMediaDao()
            val dbMedia = mediaDao.getMediaOrdered()
            val input = mutableListOf<NewsMedia>()
            input.addAll(mediaList)
            val updated = mutableListOf<NewsMedia>()
            // Media already stored leave the input list; changed ones are merged into the updated list
            for (median in dbMedia) {
                for (news in input) {
                    if (news.mediaId == median.mediaId) {
                        // Removing inside the loop is only allowed because the break follows at
                        // once; each stored row consumes at most one input entry with its id.
                        input.remove(news)
                        if (median.isOriginContentChange(news)) {
                            updated.add(mediaDao.mergeMedia(median, news))
                        }
                        break
                    }
                }
            }
            // Updated and new media are written in separate transactions, so a failure in the
            // second leaves the first committed.
            db.withTransaction {
                mediaDao.insertAll(updated)
            }
            db.withTransaction {
                mediaDao.insertAll(input)
            }
        }
    }

    suspend fun getNormalPushNews(newsLimit: Int): List<News>? {
        return runCatching {
            db.newsDao().loadNewsByLimit(newsLimit)
        }.getOrNull()
    }

    /**
     * Unlike the other methods, a failure here propagates and stops the remaining deletions.
     */
    suspend fun cleanDB() {
        db.newsMediaDao().clearAll()
        db.newsDao().deleteNewsByType("deeplink")
        db.offlineNewsDao().truncateNews()
    }

    suspend fun getOfflineNewsByNewsId(newsId: Long): OfflineNews? {
        return runCatching {
            db.offlineNewsDao().findOfflineNewsById(newsId)
        }.getOrNull()
    }

    suspend fun cleanDailyHistoryNews(dayMills: Long) {
        // Failures are reported, not thrown.
        runCatching {
            db.dailyHistoryNewsDao().deleteByDate(dayMills)
        }.onFailure {
            ErrorReporter.report("cleanDailyHistoryNews", it)
        }
    }

    suspend fun getOfflineNewsList():List<News> {
        return runCatching {
            db.newsDao().countAllNews()
        }.getOrDefault(listOf())
    }


    suspend fun cleanHeadlinesNews() {
        // A failure here is swallowed without a report.
        runCatching {
            with(db.headlinesNewsDao()) {
                deleteExpired()
                deleteAll()
            }
        }
    }

    suspend fun getPreferenceNews(byLabel: Boolean, label: String): List<News> {
        return runCatching {
            // True selects by category, false by tag.
            if (byLabel) db.newsDao().loadNewsByCategory(label) else db.newsDao().loadNewsByTag(label)
        }.getOrDefault(listOf())
    }
}
