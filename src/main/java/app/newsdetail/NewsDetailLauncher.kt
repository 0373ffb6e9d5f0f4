/*
 * Starts news detail screens from many entry points, finishing the oldest tracked screen once five
 * are tracked. Every open method except openNewsDetailV2 ends in startDetailActivity, which turns
 * its arguments into Intent extras for NewsDetailActivity; openNewsDetailV2 builds a fixed set of
 * extras for NewsDetailActivity2. Screens register through onDetailOpened into two shared
 * collections: a stack of weak references and an ordered id map. Both starters trim the oldest
 * entry of each before starting a screen, and openNewsFromHistory walks the id map to reopen the
 * item recorded after the current one.
 */
package app.newsdetail


import util.GsonUtil
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.news.repository.NewsRepository
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.ui.news.detail.NewsDetailActivity
import com.talvodex.android.newstoday.ui.news.detail.NewsDetailActivity2
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

object NewsDetailLauncher {
    /**
     * Created when the object is first used, over the shared database instance.
     */
    val newsRepository: NewsRepository =
        NewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE))
    /**
     * Oldest screen first. Weak references let a destroyed screen be collected; get() then returns
     * null and trimming skips finish().
     */
    private var detailActivityStack = ArrayDeque<WeakReference<NewsDetailActivity>>()
    /**
     * Maps newsAutoId to newsId in first-insertion order; trimming removes from the front and
     * openNewsFromHistory walks it front to back.
     */
    private var recentNewsIds = LinkedHashMap<Long, Long>()

    /** Each detail screen reports itself here as it opens, so that both collections are filled. */
    fun onDetailOpened(activity: NewsDetailActivity) {
        detailActivityStack.addLast(WeakReference(activity))
        // Putting an id already present keeps its original position and only replaces the newsId,
        // so this map can hold fewer entries than the stack.
        recentNewsIds[activity.newsAutoId] = activity.newsId
    }

    fun openNewsByType(
        activity: FragmentActivity,
        news: News,
        preferenceId: Int = -1,
        req: LoadParamBean? = null,
        upEventFrom: String = "",
        preOpenNews: String? = null
    ) {
        var realFrom = upEventFrom
        if (TextUtils.isEmpty(realFrom)) {
            // Only an empty upEventFrom is derived from the type: for example, type today becomes
            // Today, while a type not listed is used unchanged.
            realFrom = when (news.type) {
                "top" -> "SearchTop"
                "today" -> "Today"
                "follow" -> "Follow"
                "foryou" -> "Foryou"
                "headlines" -> "Headlines"
                "local" -> "Local"
                "topic" -> "Topic"
                else -> news.type
            }
        }
        // from and searchKey are null here, so startDetailActivity writes neither extra.
        startDetailActivity(
            activity = activity,
            newsAutoId = news.id,
            newsId = news.newsId,
            from = null,
            searchKey = null,
            upEventFrom = realFrom,
            preferenceId = preferenceId,
            loadParamBean = req,
            preOpenNews = preOpenNews
        )
    }

    fun openNewsDetailV2(activity: FragmentActivity, news: News, upEventFrom: String) {
        val newsAutoId = news.id
        val newsId = news.newsId
        val from = 23

        // Same trimming as startDetailActivity on the shared collections: at five tracked screens
        // the oldest is finished and the first id dropped.
        if (detailActivityStack.size >= 5) {
            val oldestActivity = detailActivityStack.removeFirst()
            oldestActivity.get()?.finish()
            val iterator = recentNewsIds.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        }
        // Unlike startDetailActivity, every extra here is fixed or always present: from 23,
        // preference id -1, read-event flag true, push action 0 and newsFrom 0L, with no search
        // key, load params or force type.
        val intent = Intent(activity, NewsDetailActivity2::class.java).apply {
            putExtra("intent_key_news_auto_id", newsAutoId)
            putExtra("intent_key_news_id", newsId)
            putExtra("INTENT_KEY_FROM", from)
            putExtra("INTENT_KEY_UP_EVENT_FROM", upEventFrom)
            putExtra("news_from_new_id", 0L)
            putExtra("INTENT_KEY_PREFERENCE_ID", -1)
            putExtra("INTENT_KEY_REPORT_READ_EVENT", true)
            putExtra("INTENT_KEY__PUSH_ACTION", 0)
        }

        activity.startActivity(intent)
    }

    fun openNewsFromHistory(
        activity: FragmentActivity,
        news: News,
        from: Int? = null,
        searchKey: String? = null,
        currentNewsAutoId: Long = 0,
        loadParamBean: LoadParamBean? = null,
        newsFrom: Long = 0,
        preferenceId: Int = 0
    ) {
        var reuseSuccess = false
        // Examples with ids 10, 11, 12 in that order: current 11 reopens 12; current 12 is last
        // and current 99 is absent, so the loop exhausts the iterator and the fallback opens the
        // given news. An empty map also falls back.
        if (!recentNewsIds.isEmpty()) {
            val iterator = recentNewsIds.entries.iterator()
            // Skip to the current entry, then open the one recorded after it
            while (iterator.hasNext() && currentNewsAutoId != iterator.next().key) {
            }
            if (iterator.hasNext()) {
                val entry = iterator.next()
                // The reopened screen always gets NewsDetail as its source and the today force
                // type; loadParamBean, newsFrom and preferenceId reach only the fallback.
                startDetailActivity(
                    activity = activity,
                    newsAutoId = entry.key,
                    newsId = entry.value,
                    from = from,
                    searchKey = searchKey,
                    upEventFrom = "NewsDetail",
                    preOpenNews = "foryou"
                )
                reuseSuccess = true
            }
        }
        if (!reuseSuccess) {
            openNewsDetail(
                activity = activity,
                news = news,
                from = from,
                searchKey = searchKey,
                req = loadParamBean,
                newsFrom = newsFrom,
                preferenceId = preferenceId
            )
        }
    }

    fun openTopNews(activity: FragmentActivity, news: News, req: LoadParamBean?) {
        // Like the other fixed-source openers below, this differs only in its upEventFrom and
        // whether req is passed; foryou becomes the today force type in startDetailActivity.
        startDetailActivity(
            activity,
            news.id,
            news.newsId,
            null,
            null,
            "TopNews_New",
            loadParamBean = req,
            preOpenNews = "foryou"
        )
    }

    fun openMostDiscussed(activity: FragmentActivity, news: News, req: LoadParamBean?) {
        startDetailActivity(
            activity,
            news.id,
            news.newsId,
            null,
            null,
            "News_mostdiscussed_App",
            loadParamBean = req,
            preOpenNews = "foryou"
        )
    }

    fun openHotNewsDialog(activity: FragmentActivity, news: News) {
        startDetailActivity(
            activity = activity,
            newsAutoId = news.id,
            newsId = news.newsId,
            from = null,
            searchKey = null,
            upEventFrom = "HotNewsDialog",
            preOpenNews = "foryou"
        )
    }

    fun openNoticeList(activity: FragmentActivity, news: News) {
        startDetailActivity(
            activity = activity,
            newsAutoId = news.id,
            newsId = news.newsId,
            from = null,
            searchKey = null,
            upEventFrom = "NoticeList",
            preOpenNews = "foryou"
        )
    }

    fun openPushNews(
        activity: FragmentActivity,
        newsAutoId: Long,
        newsId: Long,
        isCustom: Boolean,
        pushType: Int
    ) {
        // isCustom picks source and from code together: true gives CustomizePush with 12, false
        // gives Push with 6; pushType is passed through as the push action extra.
        val upEventFrom = if (isCustom) {
            "CustomizePush"
        } else {
            "Push"
        }
        val from = if (isCustom) {
            12
        } else {
            6
        }
        startDetailActivity(
            activity = activity,
            newsAutoId = newsAutoId,
            newsId = newsId,
            from = from,
            searchKey = null,
            upEventFrom = upEventFrom,
            preOpenNews = "foryou",
            pushType = pushType
        )
    }

    fun openRelateNews(activity: FragmentActivity, news: News) {
        startDetailActivity(
            activity = activity,
            newsAutoId = news.id,
            newsId = news.newsId,
            from = null,
            searchKey = null,
            upEventFrom = "RelateNews",
            preOpenNews = "foryou"
        )
    }

    fun openWeatherNews(context: FragmentActivity, news: News, req: LoadParamBean?) {
        startDetailActivity(
            context,
            news.id,
            news.newsId,
            from = null,
            searchKey = null,
            upEventFrom = "Today_Weather_News",
            loadParamBean = req,
            preOpenNews = "foryou"
        )
    }

    fun openNewsDetail(
        activity: FragmentActivity, news: News, from: Int? = null,
        searchKey: String? = null, req: LoadParamBean? = null,
        newsFrom: Long = 0, preferenceId: Int = -1
    ) {
        // No preOpenNews is passed, so this opener writes no force type, unlike most others.
        startDetailActivity(
            activity,
            news.id,
            news.newsId,
            from,
            searchKey,
            "NewsDetail",
            preferenceId = preferenceId,
            loadParamBean = req,
            newsFrom = newsFrom
        )
    }

    /**
     * Post详情
     */
    fun openPostDetail(
        activity: FragmentActivity,
        newsAutoId: Long,
        newsId: Long,
        sourceType: String?
    ) {
        // from is fixed and the caller's sourceType becomes preOpenNews: null sends no force type,
        // foryou sends today, anything else is sent as is.
        startDetailActivity(
            activity,
            newsAutoId,
            newsId,
            100020,
            null,
            upEventFrom = "Post",
            preOpenNews = sourceType
        )
    }

    fun startDetailActivity(
        activity: FragmentActivity,
        newsAutoId: Long,
        newsId: Long,
        from: Int?,
        searchKey: String?,
        upEventFrom: String?,
        pushType: Int = 0,
        reportOpenNewsEvent: Boolean = true,
        preferenceId: Int = -1,
        loadParamBean: LoadParamBean? = null,
        newsFrom: Long = 0L,
        preOpenNews: String? = null
    ) {
        // Runs before the intent is built: when five screens are tracked, the oldest reference is
        // removed and its screen finished if still alive, and the first id entry is dropped.
        if (detailActivityStack.size >= 5) {
            val oldestActivity = detailActivityStack.removeFirst()
            oldestActivity.get()?.finish()
            val iterator = recentNewsIds.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        }
        val intent = Intent(activity, NewsDetailActivity::class.java).apply {
            putExtra("intent_key_news_auto_id", newsAutoId)
            putExtra("intent_key_news_id", newsId)
            // Nullable arguments add their extra only when non-null, so the detail screen finds
            // the key missing rather than holding null; the other extras are always written.
            from?.also {
                putExtra("INTENT_KEY_FROM", it)
            }
            searchKey?.also {
                putExtra("INTENT_KEY_SEARCH_KEY", searchKey)
            }
            upEventFrom?.also {
                putExtra("INTENT_KEY_UP_EVENT_FROM", upEventFrom)
            }
            loadParamBean?.also { putExtra("news_req_param_bean", loadParamBean) }
            putExtra("news_from_new_id", newsFrom)
            putExtra("INTENT_KEY_PREFERENCE_ID", preferenceId)
            putExtra("INTENT_KEY_REPORT_READ_EVENT", reportOpenNewsEvent)
            putExtra("INTENT_KEY__PUSH_ACTION", pushType)
            // Maps foryou to the force type today; any other non-null value is passed as is.
            if (preOpenNews != null) {
                if (preOpenNews == "foryou") {
                    putExtra(
                        "INTENT_KEY_FORCE_TYPE",
                        "today"
                    )
                } else {
                    putExtra(
                        "INTENT_KEY_FORCE_TYPE",
                        preOpenNews
                    )
                }
            }
        }

        activity.startActivity(intent)
        // After the screen starts, a News stored as JSON under deep_link_news is cleared only when
        // its id matches newsAutoId; a read or parse error leaves news null and the stored value
        // in place.
        var deepLinkJson = ""
        val news: News? = try {
            try {
                val json = MMKV.defaultMMKV().decodeString("deep_link_news")
                if (json != null) {
                    deepLinkJson = json
                }
            } catch (e: Exception) {
                e.toString()
            }
            GsonUtil.getGson().fromJson(deepLinkJson, News::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        // A stored deep link for a different item is kept for a later open.
        if (news != null && news.id == newsAutoId) {
            try {
                MMKV.defaultMMKV().removeValueForKey("deep_link_news")
            } catch (ignore: Exception) {
                ignore.toString()
            }
        }
    }

}
