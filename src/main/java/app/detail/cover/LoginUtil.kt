/*
 * Wipes the signed-in user's local data: search history, news database tables, reading history,
 * media follow lists and several MMKV keys, and it cancels the refresh notification. The steps run
 * in order inside cleanData. Each MMKV write is wrapped on its own, so a storage failure skips
 * only that key, but an exception from any other call stops the clean-up at that step.
 */
package app.detail.cover

import app.news.repository.NewsRepository
import app.detail.cover.MmkvStore
import dalrovio.LocalDalroVioRepository
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.tencent.mmkv.MMKV
import app.notification.NotificationHelper

object LoginUtil {
    /**
     * Built on first access to LoginUtil, so the application instance and database must be
     * available by then.
     */
    private val repository = NewsRepository(NewsDb.Companion.getInstance(NewsApplication.Companion.getInstance()))

    suspend fun cleanData() {
        SearchHistoryManager.clear()
        NewsRepository(NewsDb.Companion.getInstance(NewsApplication.Companion.getInstance())).apply {
            cleanDB()
        }
        MmkvStore.putObject<Any>("key_local_service", null)
        MmkvStore.putList("key_consume_category", emptyList<Any>())
        MmkvStore.putInt("media_req_sequence", 0)
        cleanMediaFollow()
        val db = NewsDb.Companion.getInstance(NewsApplication.Companion.getInstance())
        db.newsDao().clearHistory()
        try {
            val kv = MMKV.defaultMMKV()
            kv.encode("key_category_last_update_time_v2", 0L)
        } catch (e: Exception) {
            e.toString()
        }
        NotificationHelper.cancelRefreshNotification()
        try {
            val kv = MMKV.defaultMMKV()
            kv.removeValueForKey("history_select_city")
        } catch (e: Exception) {
            e.toString()
        }
    }

    private suspend fun cleanMediaFollow() {
        LocalDalroVioRepository.apply {
            // Both lists are cleared under a single lock on followList, so code that synchronizes
            // on that list never sees only one of them cleared.
            synchronized(followList) {
                followList.clear()
                historyList.clear()
            }
        }
        try {
            val kv = MMKV.defaultMMKV()
            kv.encode("key_media_fresh_time", 0L)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            val kv = MMKV.defaultMMKV()
            kv.encode("media_follow_req_sequence", 0L)
        } catch (e: Exception) {
            e.toString()
        }
        NewsRepository(db = NewsDb.Companion.getInstance(NewsApplication.Companion.getInstance())).apply {
            resetFollowInfo()
        }
    }
}
