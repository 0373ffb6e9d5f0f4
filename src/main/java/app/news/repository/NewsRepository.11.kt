package app.news.repository

import androidx.room.withTransaction
import app.detail.cover.ErrorReporter
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.SearchNews
import com.talvodex.android.newstoday.model.TodayNews

// News repository backed by the local database: follow-news reads and the insertion and
// cleanup of search and today-news records.
class NewsRepository(val db: NewsDb) {

    // Any failure while reading yields an empty list.
    suspend fun getFollowCacheNews(): List<News> {
        return try {
            db.newsDao().deleteExpiredNews()
        } catch (t: Throwable) {
            mutableListOf()
        }
    }

    // Failures are ignored silently.
    suspend fun insertSearch(newses: List<SearchNews>) {
        try {
            db.searchNewsDao().insertAll(newses)
        } catch (t: Throwable) {
        }
    }

    // Any failure while reading yields an empty list.
    suspend fun getFollowNews(): List<News> {
        return try {
            db.newsDao().loadRecentNews()
        } catch (t: Throwable) {
            mutableListOf()
        }
    }

    /**
     * A failure is reported under "insertTodayNews" and never rethrown, so callers cannot tell
     * whether the rows were stored.
     */
    suspend fun insertTodayNews(list: List<TodayNews>) {
        try {
            db.todayNewsDao().insertAll(list)
        } catch (t: Throwable) {
            ErrorReporter.report("insertTodayNews", t)
        }
    }

    suspend fun cleanTodayNews() {
        // The catch sits inside the block, so the block returns normally and any delete that
        // already succeeded is committed rather than rolled back. Errors raised by withTransaction
        // itself still reach the caller.
        db.withTransaction {
            try {
                db.todayNewsDao().deleteExpired()
                db.todayNewsDao().deleteAll()
            } catch (t: Throwable) {
                ErrorReporter.report("cleanTodayNews", t)
            }
        }
    }
}
