/*
 * Shows a full-screen notification screen that lists up to three news stories for a listen-news
 * push, using a dark or light theme depending on the listen type. init reads the push id, listen
 * type and FCM flag from the intent, then loads stored story ids, a JSON story list and a popup
 * config from MMKV, and picks the analytics source string. It then launches a coroutine that
 * styles the views, wires the click handlers, loads stories on the IO dispatcher, binds the first
 * three and calls onFinished. The read button and the content area both lead to
 * openSplashFromPush, which opens MainActivity and finishes this screen.
 */
package com.talvodex.android.newstoday.ui.push

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import base.BaseNotificationActivity
import util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.talvodex.android.newstoday.AppState
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.DailyPaperConfig
import com.talvodex.android.newstoday.model.PushNews
import com.talvodex.android.newstoday.ui.MainActivity
import com.tencent.mmkv.MMKV
import databinding.ListenNewsPushBinding
import databinding.NewsItemBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.PopWindowCloseListener
import app.location.CityLocator
import app.detail.cover.ErrorReporter
import tracking.EventTracker
import app.news.repository.NewsRepository
import com.talvodex.android.newstoday.db.NewsDb
import app.detail.cover.RoundedCornersTransformation
import app.news.api.UserSession
import app.detail.cover.AnalyticsTracker
import app.detail.cover.MmkvStore
import app.detail.cover.setDebouncedClickListener

class ListenNewsPushActivity: BaseNotificationActivity() {

    companion object {
        /**
         * Fills one story row. Listen type 2 gets white title text and a half-transparent white
         * media name; any other type gets dark text. The index is shown as passed, so 1 becomes
         * "1.", and the cover is loaded by Glide with the rounded-corner transformation and
         * roundBottomRight set.
         */
        fun bindNewsItem(activity: ListenNewsPushActivity, itemBinding: NewsItemBinding, index: Int, news: News) {
            if (activity.listenType == 2) {
                itemBinding.tvTitle.setTextColor(Color.parseColor("#FFFFFF"))
                itemBinding.tvMediaName.setTextColor(Color.parseColor("#80FFFFFF"))
            } else {
                itemBinding.tvTitle.setTextColor(Color.parseColor("#151418"))
                itemBinding.tvMediaName.setTextColor(Color.parseColor("#80151418"))
            }
            itemBinding.tvIndex.text = "${index}."
            itemBinding.tvTitle.text = news.showTitle
            itemBinding.tvMediaName.text = news.showMediaName
            Glide.with(itemBinding.ivCover).load(news.cover)
                .transform(RoundedCornersTransformation(itemBinding.ivCover.context, 30f).apply { roundBottomRight = true })
                .into(itemBinding.ivCover)
        }
    }

    /**
     * Inflated lazily on first access; getViewBinding hands this same binding to the base class.
     */
    private val viewBinding by lazy { ListenNewsPushBinding.inflate(layoutInflater) }
    /**
     * Stays null until init runs; after init it holds a list, which may be empty.
     */
    private var newsIds: ArrayList<Long>? = null
    private var pushId: String = ""
    /**
     * The IO block appends loaded stories here and returns this same list, so newsList and news
     * are one object.
     */
    private val news = ArrayList<News>()
    /**
     * init overwrites this with the intent extra, which falls back to 1 when absent.
     */
    private var listenType = 2
    private val repository by lazy { NewsRepository(NewsDb.getInstance(NewsApplication.getAppContext())) }
    private var pushFromFcm = false
    /**
     * Read for every push but only parsed on the FCM path.
     */
    private var newsJson = ""
    /**
     * Stays null when the stored config is missing or fails to parse. In that case back presses
     * are ignored and tapping the root does not close the screen.
     */
    private var pushConfig: DailyPaperConfig? = null

    /**
     * super is never called, so back closes the screen only when a config loaded and its
     * maskReturnKey is 0; in every other case the press is swallowed.
     */
    override fun onBackPressed() {
        val cic = pushConfig
        if (cic != null) {
            if (cic.maskReturnKey == 0) {
                finish()
                AnalyticsTracker.logEvent("FullScreen_AC_Close_Click", "location", "Back", "From", fromSource)
            }
        }
    }

    override fun init(onFinished: () -> Unit) {
        // Set before any early exit, so it is set even when the screen finishes without showing.
        AppState.launchedFromPush = true
        pushId = intent.getStringExtra("intent_key_push_id") ?: ""
        // 1 为晨报，其他为新闻
        listenType = intent.getIntExtra("KEY_LISTEN_TYPE", 1)

        newsJson = MmkvStore.getString("morning_night_news_json")
        pushFromFcm = intent.getBooleanExtra("KEY_PUSH_FROM_FCM", false)

        // 新闻 id 按序号分开存储；读取出错时上报并清除这些存储项
        val ids = ArrayList<Long>()
        // Declared outside the try so that the raw value that failed to parse can go into the
        // error report.
        var tempValue = ""
        try {
            val count = MmkvStore.getInt("morning_night_news_array_index")
            for (i in 0 until count) {
                tempValue = MmkvStore.getString("morning_night_news$i")
                if (!TextUtils.isEmpty(tempValue)) {
                    // Each indexed entry is parsed as a JSON Long, and empty entries are skipped.
                    // For example, a count of 3 reads morning_night_news0 through
                    // morning_night_news2.
                    ids.add(GsonUtil.getGson().fromJson(tempValue, LongTypeToken().type))
                }
            }
        } catch (e: Throwable) {
            // Ids parsed before the failure stay in ids and are still used. The report is sent,
            // then every indexed key and the count key are removed.
            try {
                ErrorReporter.getInstance().setCustomKey("User", UserSession.getUser()?.toString() ?: "")
                ErrorReporter.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArray key morning_night_news, tempValue $tempValue, class ${Long::class}"
                )
                ErrorReporter.getInstance().recordException(e)
                val mmkv = MMKV.defaultMMKV()
                val count = MmkvStore.getInt("morning_night_news_array_index")
                for (i in 0 until count) {
                    mmkv.removeValueForKey("morning_night_news$i")
                }
                mmkv.removeValueForKey("morning_night_news_array_index")
            } catch (ex: Exception) {
                ex.toString()
            }
        }
        newsIds = ids

        // A config that cannot be parsed becomes null instead of throwing.
        pushConfig = try {
            GsonUtil.getGson().fromJson(
                MmkvStore.getString("key_daily_paper_config") ?: "",
                DailyPaperConfig::class.java
            )
        } catch (e: Exception) {
            e.toString()
            null
        }

        // Picks one of four source names from the FCM flag and the type. For example, a local push
        // with type 1 gives ListenNews_MorningPaper_Local.
        val from = if (!pushFromFcm) {
            if (listenType == 1) {
                "ListenNews_MorningPaper_Local"
            } else {
                "ListenNews_Topnews_Local"
            }
        } else {
            if (listenType == 1) {
                "ListenNews_MorningPaper"
            } else {
                "ListenNews_Topnews"
            }
        }
        fromSource = from

        // Only the stored-id path needs ids. FCM pushes carry their stories in newsJson. With no
        // ids, init returns after finish(), so the coroutine below is not launched.
        if (!pushFromFcm) {
            if (newsIds.isNullOrEmpty()) {
                finish()
                return
            }
        }

        lifecycleScope.launch {
            // Sizes the root to the screenWidth and screenHeight values from the base class.
            viewBinding.root.layoutParams = FrameLayout.LayoutParams(screenWidth, screenHeight)
            viewBinding.tvLocation.text = CityLocator.getCityName()
            
            // Only a closePopWindow value of 1 makes a tap on the root layout close the popup.
            pushConfig?.let { cic ->
                if (cic.closePopWindow == 1) {
                    viewBinding.rootLayout.setOnClickListener(PopWindowCloseListener(this@ListenNewsPushActivity, 2))
                }
            }

            // Type 2 gets the dark card and the night title; any other value gets the light card
            // and the morning title.
            if (listenType == 2) {
                viewBinding.llNewsContent.setBackgroundColor(Color.parseColor("#CC28292D"))
                viewBinding.llListenTitle.setBackgroundColor(Color.parseColor("#1AFFFFFF"))
                viewBinding.tvListenTitle.setText(R.string.App_ListenNight)
                viewBinding.tvListenTitle.setTextColor(Color.parseColor("#FFFFFF"))
                viewBinding.ivListenTitle.setColorFilter(Color.parseColor("#FFFFFF"))
            } else {
                viewBinding.llNewsContent.setBackgroundColor(Color.parseColor("#E5FFFFFF"))
                viewBinding.llListenTitle.setBackgroundColor(Color.parseColor("#1A353535"))
                viewBinding.tvListenTitle.setText(R.string.App_ListenMorning)
                viewBinding.tvListenTitle.setTextColor(Color.parseColor("#151418"))
                viewBinding.ivListenTitle.setColorFilter(Color.parseColor("#1F1255"))
            }

            viewBinding.btnClose.setDebouncedClickListener {
                AnalyticsTracker.logEvent("FullScreen_AC_Close_Click", "location", "Close", "From", fromSource)
                finish()
            }
            viewBinding.btnRead.setDebouncedClickListener {
                AnalyticsTracker.logEvent("FullScreen_AC_ReadNews_Click", "From", fromSource)
                openSplashFromPush()
            }

            // Logs a click event chosen by type, then navigates the same way as the read button.
            viewBinding.llNewsContent.setDebouncedClickListener {
                if (listenType == 1) {
                    AnalyticsTracker.logEvent("Sum_ListenNewsMorning_ActivityClick")
                } else {
                    AnalyticsTracker.logEvent("Sum_ListenNewsTopnews_ActivityClick")
                }
                openSplashFromPush()
            }

            // Stories load off the main thread and the result comes back on the main thread. If
            // the FCM JSON is empty or malformed, newsPush stays null and the list is empty.
            val newsList = withContext(Dispatchers.IO) {
                if (pushFromFcm) {
                    var newsPush: List<PushNews>? = null
                    try {
                        if (!TextUtils.isEmpty(newsJson)) {
                            newsPush = GsonUtil.getGson().fromJson<List<PushNews>>(newsJson,
                                object : TypeToken<List<PushNews>>() {}.type)
                        }
                    } catch (ignored: Throwable) {
                    }

                    newsPush?.forEach {
                        news.add(News().apply {
                            // The push id is converted to Long, and imgUrl also serves as the
                            // thumbnail.
                            newsId = it.newsId.toLong()
                            pushNewsType = it.newsType
                            pushGroup = it.group
                            resId = it.resId
                            title = it.title
                            imgUrl = it.imgUrl
                            thumbnailUrl = it.imgUrl
                        })
                    }
                    news
                } else {
                    newsIds?.forEach {
                        // Ids with no matching database row are skipped, so the list can be
                        // shorter than the ids; its order follows the ids.
                        repository.getNewsById(it)?.let { news.add(it) }
                    }

                    news
                }
            }

            // There are three fixed slots, filled with 1-based numbering, and a slot with no story
            // is hidden. For example, two stories show slots 1 and 2 and hide the third.
            val news0 = newsList.getOrNull(0)
            if (news0 != null) {
                viewBinding.layoutNews0.root.visibility = View.VISIBLE
                bindNewsItem(this@ListenNewsPushActivity, viewBinding.layoutNews0, 1, news0)
            } else {
                viewBinding.layoutNews0.root.visibility = View.GONE
            }
            val news1 = newsList.getOrNull(1)
            if (news1 != null) {
                viewBinding.layoutNews1.root.visibility = View.VISIBLE
                bindNewsItem(this@ListenNewsPushActivity, viewBinding.layoutNews1, 2, news1)
            } else {
                viewBinding.layoutNews1.root.visibility = View.GONE
            }
            val news2 = newsList.getOrNull(2)
            if (news2 != null) {
                viewBinding.layoutNews2.root.visibility = View.VISIBLE
                bindNewsItem(this@ListenNewsPushActivity, viewBinding.layoutNews2, 3, news2)
            } else {
                viewBinding.layoutNews2.root.visibility = View.GONE
            }

            // Called only after the rows are bound; on the early finish path this is never
            // reached.
            onFinished()

            if (listenType == 1) {
                AnalyticsTracker.logEvent("Sum_ListenNewsMorning_ActivityShow")
            } else {
                AnalyticsTracker.logEvent("Sum_ListenNewsTopnews_ActivityShow")
            }
        }
    }

    /**
     * Tracks the event and dismisses the notification. It then builds the same source name as init
     * and chooses pushFrom "18" for type 1 or "19" otherwise, starts MainActivity and finishes
     * this screen.
     */
    private fun openSplashFromPush() {
        EventTracker.track(10007)
        dismissNotification()

        val from = if (listenType == 1) {
            if (!pushFromFcm) {
                "ListenNews_MorningPaper_Local"
            } else "ListenNews_MorningPaper"
        } else {
            if (!pushFromFcm) {
                "ListenNews_Topnews_Local"
            } else "ListenNews_Topnews"
        }

        val pushFrom = if (listenType == 1) {
            "18"
        } else {
            "19"
        }

        MainActivity.startActivityFromPush(this@ListenNewsPushActivity, pushId, pushFrom, from)
        finish()
    }

    /**
     * Returns 0; the view is supplied through getViewBinding instead.
     */
    override fun getLayoutId() = 0
    override fun getViewBinding(): ViewBinding = viewBinding

    override fun handleIntent(intent: Intent?) {
    }

    /**
     * Gives Gson the Long type it needs to read each stored id.
     */
    class LongTypeToken : TypeToken<Long>()
}
