package app.news.repository

import app.detail.cover.ErrorReporter
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.DailyHistoryNews
import com.talvodex.android.newstoday.model.DetailNewsReqRecord
import com.talvodex.android.newstoday.model.FollowNews
import com.talvodex.android.newstoday.model.ForyouNews
import com.talvodex.android.newstoday.model.HeadlinesNews
import com.talvodex.android.newstoday.model.LocalNews
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.PreferenceNews

/**
 * Every method turns a database failure into an empty list, null or a no-op, so callers cannot
 * tell a failure from an empty result.
 */
class NewsRepository(val db: NewsDb) {
    suspend fun getDailyHistory(page: Int): List<DailyHistoryNews> {
        return try {
            db.dailyHistoryNewsDao().getHistoryPage(page)
        } catch (e: Throwable) {
            ErrorReporter.logError("getDailyHistory", e)
            ArrayList()
        }
    }

    suspend fun insertPreferenceNews(news: List<PreferenceNews>) {
        // A failed insert is swallowed without logging, and the caller returns normally.
        try {
            db.preferenceNewsDao().insertAll(news)
        } catch (e: Throwable) {
        }
    }

    /**
     * Unlike the other methods, this is not suspend, so the query runs on the calling thread.
     */
    fun getPreferenceNews(isNewest: Boolean, newsId: Long): List<News> {
        return try {
            // The same newsId goes to either query; only isNewest decides which one runs.
            if (isNewest) {
                db.newsDao().findNewsByTimeAfter(newsId)
            } else {
                db.newsDao().findNewsByParentId(newsId)
            }
        } catch (e: Throwable) {
            ErrorReporter.logError("getPreferenceNews", e)
            ArrayList()
        }
    }

    suspend fun insertDailyHistoryNews(news: List<DailyHistoryNews>) {
        try {
            db.dailyHistoryNewsDao().insertAll(news)
        } catch (e: Throwable) {
            ErrorReporter.logError("insertPreferenceNews", e)
        }
    }

    suspend fun insertHeadlinesNews(news: List<HeadlinesNews>) {
        try {
            db.headlinesNewsDao().insertAll(news)
        } catch (e: Throwable) {
        }
    }

    suspend fun insertFollowNews(news: List<FollowNews>) {
        try {
            db.followNewsDao().insertAll(news)
        } catch (e: Throwable) {
        }
    }

    suspend fun insertForyouNews(news: List<ForyouNews>) {
        try {
            db.foryouNewsDao().insertAll(news)
        } catch (e: Throwable) {
        }
    }

    suspend fun insertLocalNews(news: List<LocalNews>) {
        try {
            db.localNewsDao().insertAll(news)
        } catch (e: Throwable) {
        }
    }

    suspend fun insertContinueNewsRecord(news: List<DetailNewsReqRecord>) {
        // This catches Exception, not Throwable, so an Error thrown by this insert still reaches
        // the caller.
        try {
            db.detailNewsReqRecordDao().insertAll(news)
        } catch (e: Exception) {
        }
    }

    suspend fun getFirstTopNews(): News? {
        return try {
            db.newsDao().findLatestNews()
        } catch (e: Throwable) {
            ErrorReporter.logError("getNewsByNewsId", e)
            null
        }

    }

    /**
     * Null here means either that no row matched or that the query failed.
     */
    suspend fun getFirstHeadlines(ids: List<Long>): News? {
        return try {
            db.newsDao().findFirstNewsByIds(ids)
        } catch (e: Throwable) {
            null
        }
    }

    suspend fun getDailyHistoryNewsCache(id: Long): List<DailyHistoryNews> {
        return try {
            db.dailyHistoryNewsDao().getHistoryByDate(id)
        } catch (e: Throwable) {
            ArrayList()
        }
    }

    suspend fun getDailyHistorySingleNews(newsId: Long, ids: List<Long>): List<News> {
        return try {
            // The DAO result is returned as is; a failure gives an empty list.
            db.newsDao().updateNewsList(newsId, ids)
        } catch (e: Throwable) {
            ErrorReporter.logError("getDailyHistorySingleNews", e)
            ArrayList()
        }
    }
}
