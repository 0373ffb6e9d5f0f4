/*
 * Keeps per-session reading, sharing, keyword and category tallies in MMKV and reports them, along
 * with app-session counts and durations, when the app changes between foreground and background.
 * recordReadNews and recordShareNews read a stored list through getArray, update or append one
 * entry, and write it back with MmkvStore.putList; each read news also feeds recordKeywords and
 * recordCategory. updateSessionForeground and updateSessionBackground both flush pending reports
 * and image-load stats, then update stored session counters; the background step measures duration
 * from the foregroundTime set by the foreground step. When stored data cannot be parsed, getArray
 * hands off to logAndClear, which records the error and deletes that stored list.
 */
package com.talvodex.android.newstoday.model

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.network.event.PermissionStatusEvent
import com.talvodex.android.newstoday.network.req.NewsReportReq
import com.tencent.mmkv.MMKV
import util.GsonUtil
import analytics.AnalyticsSwitch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.news.api.UserApiHolder
import app.news.api.UserSession
import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers
import app.detail.cover.DateHelper
import app.detail.cover.MmkvStore
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

class NewsSession private constructor() {
    var hotWordNewsRequested = false

    /**
     * Stays 0 until updateSessionForeground runs; updateSessionBackground subtracts it from the
     * current time to get this stint's foreground duration.
     */
    private var foregroundTime = 0L  //前台开始时间

    /**
     * Reset to 0 on every foreground and background transition.
     */
    var showNewDedicateTime = 0

    var id: Long = 0

    /**
     * 上报已记录的阅读、分享新闻以及关键词和分类，上报后清空本地记录
     */
    private fun reportReadNews() {
        // Runs on an IO coroutine, so the caller returns at once; uncaught errors go to
        // AppDispatchers.exceptionHandler.
        CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler).launch {
            val sessionReadNews = ArrayList<SessionReadNews>()
            getArray("session_read_news",
                object : TypeToken<SessionReadNews>() {}.type, sessionReadNews, SessionReadNews::class)
            val sessionShareNews = ArrayList<SessionShareNews>()
            getArray("session_share_news",
                object : TypeToken<SessionShareNews>() {}.type, sessionShareNews, SessionShareNews::class)
            // Both lists are overwritten with empty lists after the request call, even when only
            // one of them had entries.
            if (sessionReadNews.isNotEmpty() || sessionShareNews.isNotEmpty()) {
                UserApiHolder.request {
                    reportNewsCount(
                        NewsReportReq(
                            sessionReadNews,
                            sessionShareNews
                        )
                    )
                }
                MmkvStore.putList("session_read_news", ArrayList<SessionReadNews>())
                MmkvStore.putList("session_share_news", ArrayList<SessionShareNews>())
            }

            //特征提取上报
            val keywords = mutableListOf<KeywordReport>()
            getArray("session_keyword",
                object : TypeToken<KeywordReport>() {}.type, keywords, KeywordReport::class)
            // 10条
            val keywordsLimit =
                keywords.sortedByDescending { it.count }.take(10)
            val categories = mutableListOf<CategoryReport>()
            getArray("session_category",
                object : TypeToken<CategoryReport>() {}.type, categories, CategoryReport::class)
            //10条
            val categoriesLimit =
                categories.sortedByDescending { it.count }.take(10)
            if (keywordsLimit.isNotEmpty() || categoriesLimit.isNotEmpty()) {
                UserApiHolder.request {
                    updateNewsPreferences(
                        KeywordCategoryReport(
                            keywordsLimit,
                            categoriesLimit
                        )
                    )
                }
                // The whole keyword and category store is emptied, including entries that fell
                // outside the top 10 and were not sent.
                MmkvStore.putList("session_keyword", ArrayList<KeywordReport>())
                MmkvStore.putList("session_category", ArrayList<CategoryReport>())
            }
        }
    }

    //上报图片加载统计并清空
    private fun updateSunLoadPictureEvent() {
        // When analytics is off, neither the loop nor the clear runs, so imageLoadBeans keeps
        // growing until a later call with analytics on.
        if (AnalyticsSwitch.isEnabled()) {
            for (bean in NewsApplication.imageLoadBeans) {
                // The boolean is sent as "1" for true and "0" for false.
                val loadStatus = if (bean.loadStatus) "1" else "0"
                AnalyticsTracker.logEvent(
                    "Sum_LoadPicture", "Picture", bean.pictureType, "Sum", bean.count.toString(),
                    "Success", loadStatus, "Type", bean.loadTime, "NetworkType", bean.netType,
                    "CityName", bean.currentCity
                )
            }
            NewsApplication.imageLoadBeans.clear()
        }
    }

    /**
     * Tags are comma-separated. Each trimmed tag increments the first matching KeywordReport or is
     * appended with count 1. For example, stored [("sport",2)] with tags "sport, ,news" becomes
     * sport 3 and news 1, and the blank tag is skipped.
     */
    internal fun recordKeywords(news: News) {
        val tags = news.getTags()
        if (tags.isNullOrEmpty()) {
            return
        }

        val keywords = mutableListOf<KeywordReport>()
        getArray("session_keyword",
            object : TypeToken<KeywordReport>() {}.type, keywords, KeywordReport::class)
        // The list is updated inside the loop, so a tag repeated in one string counts twice: "a,a"
        // gives a count of 2.
        tags.trim().split(",").forEach { keyword ->
            keywords.filter { it.keywords == keyword.trim() }.also {
                if (it.isNotEmpty()) {
                    it[0].count++
                } else {
                    if (keyword.trim().isNotEmpty()) {
                        keywords.add(KeywordReport(keyword.trim(), 1))
                    }
                }
            }
        }
        MmkvStore.putList("session_keyword", keywords)
    }

    /**
     * Works like recordKeywords with a single category id, compared with ==. An unseen id is
     * appended with count 1, and the list is always written back.
     */
    internal fun recordCategory(news: News) {
        val categories = mutableListOf<CategoryReport>()
        getArray("session_category",
            object : TypeToken<CategoryReport>() {}.type, categories, CategoryReport::class)
        val category = news.getCategoryId()
        categories.filter { it.categoryId == category }.also {
            if (it.isNotEmpty()) {
                it[0].count++
            } else {
                categories.add(CategoryReport(category, 1))
            }
        }.also {
            MmkvStore.putList("session_category", categories)
        }
    }

    /**
     * 记录阅读新闻信息，记录新闻标签的阅读次数，在浏览新闻时进行记录
     */
    fun recordReadNews(news: News?, publishTime: Long) {
        // A null news item is ignored.
        news?:return
        // Keyword and category recording run after the read-news update inside the same coroutine,
        // so the three stores are updated one after another.
        CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler).launch {
            val newsId = news.getNewsId()
            val sessionReadNews = mutableListOf<SessionReadNews>()
            getArray("session_read_news",
                object : TypeToken<SessionReadNews>() {}.type, sessionReadNews, SessionReadNews::class)
            if (sessionReadNews.isNotEmpty()) {
                sessionReadNews.filter { it.newsId == newsId }.also {
                    if (it.isEmpty()) {
                        // A first read stores count 1 with the given publishTime; a repeat read
                        // increments count and sets readTime in seconds (milliseconds / 1000).
                        sessionReadNews.add(SessionReadNews(newsId,1, publishTime))
                    } else {
                        it[0].apply {
                            count++
                            readTime = System.currentTimeMillis() / 1000
                        }
                    }
                    MmkvStore.putList("session_read_news", sessionReadNews)
                }
            } else {
                MmkvStore.putList("session_read_news", mutableListOf<SessionReadNews>().apply {
                    add(SessionReadNews(newsId,1, publishTime))
                })
            }

            //在浏览新闻时进行多个标签阅读记录
            recordKeywords(news)
            //在浏览新闻时进行记录，记录新闻分类的阅读次数
            recordCategory(news)
        }
    }

    /**
     * 分享新闻时记录数据
     */
    fun recordShareNews(newsId: Long, publishTime: Long) {
        // Unlike recordReadNews, this runs on the caller's thread. A repeat share increments count
        // and sets optTime in seconds.
        val sessionShareNews = mutableListOf<SessionShareNews>()
        getArray("session_share_news",
            object : TypeToken<SessionShareNews>() {}.type, sessionShareNews, SessionShareNews::class)
        if (sessionShareNews.isNotEmpty()) {
            sessionShareNews.filter { it.newsId == newsId }.also {
                if (it.isEmpty()) {
                    sessionShareNews.add(
                        SessionShareNews(
                            newsId, 1, publishTime
                        )
                    )
                } else {
                    it[0].apply {
                        count++
                        optTime = System.currentTimeMillis() / 1000
                    }
                }
            }
            MmkvStore.putList("session_share_news", sessionShareNews)
        } else {
            MmkvStore.putList("session_share_news", mutableListOf<SessionShareNews>().apply {
                add(SessionShareNews(newsId,1, publishTime))
            })
        }
    }

    /**
     * Reset, report flush, daily permission event, session duration and first-day duration events,
     * then a day-2 location flag. All of this happens on the caller's thread except the report
     * coroutine.
     */
    fun updateSessionBackground() {
        showNewDedicateTime = 0
        reportReadNews()
        updateSunLoadPictureEvent()
        val date = System.currentTimeMillis()
        //经过一天
        if (date - MmkvStore.getLongOrDefault("on_permission_up_time", 0) >= (24 * 60 * 60 * 1000)) {
            PermissionStatusEvent.onPermissionStatusEvent()
            MmkvStore.putLong("on_permission_up_time", date)
        }
        val currentTimeMillis = System.currentTimeMillis()
        MmkvStore.putLong("key_last_background_time", currentTimeMillis)
        val lastSessionTime = MmkvStore.getLongOrDefault("key_session_time", 0)
        //本局总时长
        val lastSessionTimeNew = currentTimeMillis - foregroundTime + lastSessionTime
        MmkvStore.putLong("key_session_time", lastSessionTimeNew)
        //安装时间
        val installAppTime = MmkvStore.getLongOrDefault("first_open_app_time", 0)
        //初装
        if (currentTimeMillis - installAppTime < TimeUnit.HOURS.toMillis(24)) {
            val timeTotalInMinutes = TimeUnit.MILLISECONDS.toMinutes(lastSessionTime)
            val timeNewInMinutes = TimeUnit.MILLISECONDS.toMinutes(lastSessionTimeNew)
            // Walks every whole minute from the old total to the new one, inclusive, and logs each
            // 2, 4, 6 and 8 minute mark crossed. For example, 1.5 to 4.8 minutes gives 1..4 and
            // logs 0200 and 0400.
            for (i in timeTotalInMinutes..timeNewInMinutes) {
                if (i == 2L) {
                    AnalyticsTracker.logEvent("News_Session_0200")
                } else if (i == 4L) {
                    AnalyticsTracker.logEvent("News_Session_0400")
                } else if (i == 6L) {
                    AnalyticsTracker.logEvent("News_Session_0600")
                } else if (i == 8L) {
                    AnalyticsTracker.logEvent("News_Session_0800")
                }
            }
        }

        // Only when fine location is not granted and DateHelper reports install day 2.
        if (ContextCompat.checkSelfPermission(
                NewsApplication.getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && DateHelper.getAppInstallDays() == 2
        ) {
            // A read failure is treated as false, so the flag is then written.
            val locationItemExists = try {
                MMKV.defaultMMKV().decodeBool("show_foryou_location_item", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            // Writes true once; later calls see it already set and skip the write.
            if (!locationItemExists) {
                try {
                    MMKV.defaultMMKV().encode(
                        "show_foryou_location_item",
                        true
                    )
                }catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }

    fun updateSessionForeground() {
        showNewDedicateTime = 0
        //记录前台开始时间
        foregroundTime = System.currentTimeMillis()
        reportReadNews()
        updateSunLoadPictureEvent()

        val currentTimeMillis = System.currentTimeMillis()
        //到达前台时判断，进入后台时间是否为半大时以内，若是则不加次数
        val lastBackgroundTime =
            MmkvStore.getLongOrDefault("key_last_background_time", 0)
        //若大于半个小时
        if (currentTimeMillis - lastBackgroundTime > TimeUnit.MINUTES.toMillis(30)) {
            val sessionTimesTotal = MmkvStore.getLongOrDefault("key_session_times", 0)
            val sessionTimesNew = sessionTimesTotal + 1
            MmkvStore.putLong("key_session_times", sessionTimesNew)
            //安装时间
            val installAppTime =
                MmkvStore.getLongOrDefault("first_open_app_time", 0)
            //24小时统计
            if (currentTimeMillis - installAppTime < TimeUnit.HOURS.toMillis(24)) {
                // Within the first 24 hours, session numbers 2 to 5 each log their own event when
                // reached exactly.
                if (sessionTimesNew == 2L) {
                    AnalyticsTracker.logEvent("News_SessionTimes_0200")
                } else if (sessionTimesNew == 3L) {
                    AnalyticsTracker.logEvent("News_SessionTimes_0300")
                } else if (sessionTimesNew == 4L) {
                    AnalyticsTracker.logEvent("News_SessionTimes_0400")
                } else if (sessionTimesNew == 5L) {
                    AnalyticsTracker.logEvent("News_SessionTimes_0500")
                }
            }
        }
    }

    //读取失败时上报并清除该数组
    private fun <T> getArray(key: String, type: Type, jArray: MutableList<T>, sessionRead: KClass<*>) {
        // Holds the last raw string read so logAndClear can attach it to the error report.
        var tempValue = ""
        try {
            // The stored entry count. If it fails to decode it becomes 0, and nothing is read.
            val start = try {
                MMKV.defaultMMKV().decodeInt("${key}_array_index")
            }catch (e: Exception) {
                e.toString()
                0
            }
            // Entries live under the key plus an index, e.g. session_keyword0 through
            // session_keyword{count-1}.
            for (i in 0 until start) {
                val s = key + i
                tempValue = try {
                    MMKV.defaultMMKV().decodeString(s) ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                // Missing or empty entries are skipped.
                if (tempValue.isNotEmpty()) {
                    // A Gson failure jumps to the outer catch. Items parsed before it stay in
                    // jArray, so the caller continues with a partial list.
                    val item: T = GsonUtil.getGson().fromJson(tempValue, type)
                    jArray.add(item)
                }
            }
        } catch (e: Throwable) {
            // Catches Throwable, not just Exception, so any parse error ends in the report and
            // cleanup rather than escaping.
            logAndClear(key, tempValue, sessionRead, e)
        }
    }

    /**
     * Attaches the current user, or one restored from key_auth_model when none is cached, plus the
     * key and raw value to Crashlytics. It then deletes every indexed entry and the count key. Any
     * exception here is swallowed.
     */
    private fun logAndClear(key: String, tempValue: String, sessionRead: KClass<*>, throwable: Throwable) {
        try {
            val user = UserSession.currentUser ?: run {
                val authJson = try {
                    MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                val authModel = try {
                    GsonUtil.getGson().fromJson(authJson, AuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                // Also caches the restored user in UserSession.currentUser for later callers; it
                // stays null if the auth JSON is empty or unparsable.
                UserSession.currentUser = authModel?.user
                UserSession.currentUser
            }
            FirebaseCrashlytics.getInstance().setCustomKey("User", user?.toString() ?: "")
            FirebaseCrashlytics.getInstance().setCustomKey(
                "Data", "MMKV getArray key $key, tempValue $tempValue, class $sessionRead"
            )
            FirebaseCrashlytics.getInstance().recordException(throwable)
            val mmkv = MMKV.defaultMMKV()
            val start = try {
                MMKV.defaultMMKV().decodeInt("${key}_array_index")
            }catch (e: Exception) {
                e.toString()
                0
            }
            // Removes key0 through key{count-1}, then the count key, so the next getArray for this
            // key reads an empty list.
            for (i in 0 until start) {
                val s = key + i
                mmkv.removeValueForKey(s)
            }
            mmkv.removeValueForKey("${key}_array_index")
        }  catch (e: Exception) {
            e.toString()
        }
    }

    companion object {
        /** The one session of the process, so foregroundTime and id are shared between calls. */
        val instance: NewsSession by lazy { NewsSession() }
    }


}
