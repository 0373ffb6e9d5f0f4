package com.talvodex.android.newstoday.core.push.task

import android.content.Intent
import app.detail.cover.DateHelper
import app.detail.cover.MmkvStore
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.model.News
import com.tencent.mmkv.MMKV
import util.GsonUtil

/**
 * The morning paper (07:00-18:00) and the night paper (18:00-24:00): each is pushed once a day,
 * the date it went out stored under its key. A pushed paper waits (stored) until the user opens
 * it or the next unlock shows it on MorningNightPaperActivity.
 */
class PaperState(private val task: PushNotifyTask) {

    private fun seconds(): Long = DateHelper.getSecondsSinceMidnight()

    private fun sentToday(key: String): Boolean =
        MmkvStore.getString(key) == DateHelper.formatDate(System.currentTimeMillis())

    fun isMorningPaperTime(): Boolean = seconds() in MORNING_START until MORNING_END && !sentToday(KEY_MORNING_DATE)

    /** The morning window has passed and no morning paper went out today. */
    fun isMorningPaperMissed(): Boolean = seconds() in MORNING_END until NIGHT_START && !sentToday(KEY_MORNING_DATE)

    fun isNightPaperTime(): Boolean = seconds() in NIGHT_START until NIGHT_END && !sentToday(KEY_NIGHT_DATE)

    fun isNightPaperMissed(): Boolean = seconds() >= NIGHT_END && !sentToday(KEY_NIGHT_DATE)

    suspend fun pushMorningPaper() = pushPaper(true)

    suspend fun pushNightPaper() = pushPaper(false)

    /** Fetches the paper, stores it, marks the day and pushes its first news. */
    private suspend fun pushPaper(morning: Boolean) {
        val result = UserApiHolder.request { getMorningPaper() }
        val list = result.response?.takeIf { it.code == 0 }?.data?.list
        if (list.isNullOrEmpty()) return
        MmkvStore.putString(if (morning) KEY_MORNING_DATE else KEY_NIGHT_DATE, DateHelper.formatDate(System.currentTimeMillis()))
        MmkvStore.putString(KEY_PAPER_NEWS, GsonUtil.getGson().toJson(list))
        MmkvStore.putBoolean(KEY_PAPER_MORNING, morning)
        try {
            MMKV.defaultMMKV().encode("last_morning_paper_push_show_time", System.currentTimeMillis())
        } catch (e: Exception) {
            e.toString()
        }
        task.pushNews(list[0])
    }

    /** The stored paper news, oldest pushed paper first. */
    fun pendingPaper(): List<News> {
        val json = MmkvStore.getString(KEY_PAPER_NEWS)
        if (json.isEmpty()) return emptyList()
        return try {
            GsonUtil.getGson().fromJson(json, Array<News>::class.java)?.toList() ?: emptyList()
        } catch (e: Exception) {
            e.toString()
            emptyList()
        }
    }

    /** The paper was opened; it no longer waits. */
    fun clearPaper() {
        MmkvStore.remove(KEY_PAPER_NEWS)
    }

    /** Stored news pushes that were not shown yet. */
    suspend fun isNewsPending(): Boolean =
        !task.newsPushLoader.repository.getNormalPushNews(1).isNullOrEmpty()

    /** A pushed paper waits to be read. */
    fun isHotNewsPending(): Boolean = pendingPaper().isNotEmpty()

    /** A hot-comment news waits to be read. */
    fun isCommentPending(): Boolean = MmkvStore.getLongOrDefault(KEY_COMMENT_NEWS_ID, 0L) != 0L

    fun sendMorningPaper() = openPaper(true)

    fun sendEveningPaper() = openPaper(false)

    private fun openPaper(morning: Boolean) {
        if (pendingPaper().isEmpty()) return
        val context = NewsApplication.getAppContext()
        context.startActivity(
            Intent().setClassName(context, PAPER_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(KEY_MORNING, morning)
        )
    }

    companion object {
        const val MORNING_START = 7 * 3600L
        const val MORNING_END = 10 * 3600L
        const val NIGHT_START = 18 * 3600L
        const val NIGHT_END = 21 * 3600L
        const val KEY_MORNING_DATE = "last_morning_paper_push_show_date"
        const val KEY_NIGHT_DATE = "last_night_paper_push_show_date"
        const val KEY_PAPER_NEWS = "key_paper_news"
        const val KEY_PAPER_MORNING = "key_paper_is_morning"
        const val KEY_COMMENT_NEWS_ID = "key_hot_comment_push_news_id"

        /** The screen that shows a waiting paper, and its extra: true for the morning paper. */
        const val PAPER_ACTIVITY = "com.talvodex.android.newstoday.ui.push.MorningNightPaperActivity"
        const val KEY_MORNING = "intent_key_paper_morning"
    }
}
