package app.news.repository

import android.text.TextUtils
import app.location.getSupportedCountry
import com.talvodex.android.newstoday.core.eventbus.NoticeBadgeRefreshEvent
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.HeadlinesNews
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.PushNewsRecord
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder

// Reads, updates and clears news, headlines, media and push records in the local database.
class NewsRepository private constructor(val db: NewsDb) {

    /**
     * 获取有媒体的分类；筛选类型为 1 或 2 且国家不为空时只取该国家的
     */
    suspend fun getHasMediasTopCategory(): List<Int> {
        return try {
            // If the setting can't be read, 0 is used, which falls through to all media IDs.
            var showFilterChangeInfo = try {
                MMKV.k().e("media_show_filter_type")
            } catch (e: Exception) {
                e.toString()
                0
            }
            // Only filter types 1 and 2 narrow by country; a null or empty country also falls
            // through to all media IDs.
            if (showFilterChangeInfo == 1 || showFilterChangeInfo == 2) {
                getSupportedCountry()?.let { supportCountry ->
                    if (!TextUtils.isEmpty(supportCountry)) {
                        // This return leaves the whole function, so the country-filtered IDs are
                        // returned and the unfiltered query below is skipped.
                        return db.newsMediaDao().getMediaIds(supportCountry)
                    }
                }
            }
            db.newsMediaDao().getMediaIdsAll()
        } catch (throwable: Throwable) {
            // Any database failure yields an empty list rather than an exception.
            ArrayList()
        }
    }

    suspend fun markUnReadNews() {
        try {
            db.newsDao().deleteAllNews()
        } catch (throwable: Throwable) {
        }
    }

    suspend fun getHeadlines(readState: Int): List<HeadlinesNews> {
        return try {
            db.headlinesNewsDao().getHeadlinesPage(readState)
        } catch (throwable: Throwable) {
            ArrayList()
        }
    }

    suspend fun recordPushNew(news: News) {
        try {
            val pushNewsRecord = PushNewsRecord(news.newsId, news.type , System.currentTimeMillis(), 1)
            db.pushNewsRecordDao().insertRecord(pushNewsRecord)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // If the record isn't stored, no badge refresh is sent.
            return
        }
        try {
            val pushRefreshEvent = NoticeBadgeRefreshEvent()
            val eventBus = EventBusHolder.get()
            // Without an event bus, the refresh event is dropped and the record stays stored.
            if (eventBus != null) {
                eventBus.getChannel(false).send(NoticeBadgeRefreshEvent::class.java.name, pushRefreshEvent)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return
        }
    }

    suspend fun getHeadlines(): List<HeadlinesNews> {
        return try {
            db.headlinesNewsDao().getAllHeadlines()
        } catch (throwable: Throwable) {
            ArrayList()
        }
    }

    suspend fun refreshNewsTable() {
        try {
            db.newsDao().refreshNews()
        } catch (throwable: Throwable) {
        }
    }

    suspend fun getHeadlinesCacheNews(): List<News> {
        return try {
            db.newsDao().deleteAllNewsRaw()
        } catch (throwable: Throwable) {
            ArrayList()
        }
    }

    suspend fun resetFollowInfo() {
        try {
            db.newsMediaDao().clearMedia()
        } catch (throwable: Throwable) {
        }
    }

    suspend fun getHeadlinesNews(needClear: Boolean): List<News> {
        return try {
            // needClear picks which DAO call supplies the list; any failure yields an empty list.
            if (needClear){
                db.newsDao().deleteAllNewsRaw()
            }else{
                db.newsDao().resetNewsTable()
            }
        } catch (throwable: Throwable) {
            ArrayList()
        }
    }

    suspend fun resetOfflineNewsSequence() {
        try {
            db.offlineNewsDao().resetSequence()
        } catch (e: Throwable) {
        }
    }

}
