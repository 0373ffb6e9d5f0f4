/*
 * Shows a full-screen "today in history" news card, usually over the lock screen, and opens the
 * full history list when the card is tapped. handleIntent reads the news JSON, the FCM flag, the
 * local news id and the daily paper config from MmkvStore; init then relies on those fields. An
 * FCM push parses the stored JSON, and a local push loads the news from the database by id on an
 * IO coroutine. The views are filled on the main thread, and the activity finishes whenever no
 * news can be found.
 */
package com.talvodex.android.newstoday.ui.push

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import base.BaseNotificationActivity

import com.google.gson.Gson
import com.talvodex.android.newstoday.AppState
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.DailyPaperConfig
import com.tencent.mmkv.MMKV

import util.GsonUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.google.gson.reflect.TypeToken

import app.news.repository.NewsRepository

import app.detail.cover.getScreenWidth

import com.talvodex.android.newstoday.core.push.task.PushNotifyTask

import app.detail.cover.AnalyticsTracker
import app.detail.cover.dpToPx
import app.detail.cover.DateHelper
import app.detail.cover.MmkvStore

class HistoryTodayNewsLockActivity : BaseNotificationActivity() {

    /**
     * Set either from the stored JSON or from the database. When it stays null the activity
     * finishes and the card is never filled.
     */
    private var currentNews: News? = null
    /**
     * Null when the stored config is missing or fails to parse. In that case back presses are
     * ignored and tapping outside the card does nothing.
     */
    private var pushConfig: DailyPaperConfig? = null     // 推送配置
    private var fromFcm: Boolean = false
    /**
     * Holds DEFAULT_VALUE (0) when no local id was stored; a non-FCM push with that value finishes
     * the activity.
     */
    private var localPushId: Long = 0L
    override var fromSource = "HistoryTodayNews"
    private var pushId = "0"
    private var newsJson: String = ""
    /**
     * Built once per activity with the application context, so it does not hold a reference to
     * this activity.
     */
    private val newsRepository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))

    /**
     * super is never called, so the back key closes the page only when maskReturnKey is exactly 0.
     * A null config gives null == 0, which is false, and the press is swallowed.
     */
    override fun onBackPressed() {
        if (pushConfig?.maskReturnKey == 0) {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_history_today_news_ac_notification
    }

    /**
     * Only the push id comes from the intent; everything else is read from MmkvStore. A null
     * intent skips the whole block and leaves fromFcm false and localPushId 0.
     */
    override fun handleIntent(intent: android.content.Intent?) {
        intent?.apply {
            val sp = MmkvStore
            newsJson = sp.getString("history_today_news_json")
            fromFcm = sp.getBooleanOrDefault("history_today_news_from_fcm", false)
            pushId = getStringExtra("intent_key_push_id") ?: ""
            localPushId = sp.getLongOrDefault("key_push_history_today_news_local_id", DEFAULT_VALUE.toLong())

            // finish() does not return from this method, so the analytics event, the background
            // task and the config parse still run after it.
            if (fromFcm) {
                currentNews = parseNewsJson()
                if (null == currentNews) {
                    finish()
                }
            } else {
                if (localPushId == DEFAULT_VALUE.toLong()) {
                    finish()
                }
            }
            AnalyticsTracker.logEvent("Sum_HistoryTodayNews_ActivityShow")
            // Runs on the lifecycle scope, so it is cancelled if the activity is destroyed first.
            lifecycleScope.launch(Dispatchers.IO) {
                PushNotifyTask.instance.runBackgroundTask()
            }
            // Any parse exception is swallowed and turned into a null config.
            pushConfig = try {
                GsonUtil.getGson().fromJson(sp.getString("key_daily_paper_config"), DailyPaperConfig::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
        }
    }

    /**
     * Reads fromFcm, localPushId and pushConfig, so it depends on handleIntent having run first.
     */
    override fun init(callback: () -> Unit) {
        AppState.isPushPageShown = true
        findViewById<FrameLayout>(R.id.notification_root)!!.apply {
            // Stretches the root to the full screen size supplied by the base class.
            this.layoutParams = FrameLayout.LayoutParams(screenWidth, screenHeight)
        }

        try {
            // Stores 10008 under the shared push-id key; a storage failure is ignored.
            MMKV.defaultMMKV().encode("intent_key_ac_push_id", 10008)
        } catch (e: Exception) {
            e.toString()
        }

        // Only closePopWindow == 1 makes a tap on the background act like back, and that still
        // closes only when maskReturnKey is 0.
        if (pushConfig?.closePopWindow == 1) {
            findViewById<FrameLayout>(R.id.notification_root)?.setOnClickListener {
                onBackPressed()
            }
        }

        cardView = findViewById(R.id.lly_body)

        cardView?.let { card ->
            try {
                card.layoutParams = card.layoutParams.apply {
                    // Leaves an 18dp margin in total. For example, 1080 px at density 3 gives 1080
                    // - 54 = 1026 px.
                    width = getScreenWidth() - 18f.dpToPx().toInt()
                }
                findViewById<TextView?>(R.id.tv_push_title)?.apply {
                    setText(R.string.App_TodayInHistory)
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    // When browserMode() returns 2, the image container ic_rl is hidden and
                    // iv_left is shown instead.
                    val limitWithImg = NewsApplication.browserMode() != 2
                    // The FCM path reuses the news parsed in handleIntent and parses again only if
                    // that result was null.
                    if (fromFcm) {
                        if (null == currentNews) {
                            currentNews = parseNewsJson()
                        }
                    } else {
                        if (localPushId == DEFAULT_VALUE.toLong()) {
                            finish()
                        }
                        // The database read happens here on the IO dispatcher, never on the main
                        // thread.
                        currentNews =
                            newsRepository.getNewsById(localPushId)
                    }

                    // When the news is still null, the block below is skipped, so no views are
                    // touched.
                    if (null == currentNews) {
                        finish()
                    }

                    currentNews?.let {
                        withContext(Dispatchers.Main) {
                            findViewById<TextView?>(R.id.tv_time)?.apply {
                                // dayTime is in seconds and is converted to milliseconds:
                                // 1700000000 becomes 1700000000000.
                                text = DateHelper.formatMonthDay(applicationContext, it.dayTime * 1000L)
                            }
                            if (limitWithImg) {
                                if (it.hasCover()) {
                                    com.bumptech.glide.Glide.with(this@HistoryTodayNewsLockActivity).load(it.thumbnailUrl).placeholder(R.drawable.small_news_loading).error(R.drawable.small_news_loading).into(findViewById<ImageView>(R.id.iv_icon)!!)
                                }
                                findViewById<ImageView>(R.id.iv_type)!!.apply {
                                    // FCM items choose the badge from the pushNewsType string.
                                    // Database items use the isVideoNews and isVoiceNews flags,
                                    // and video is checked before voice.
                                    if (fromFcm) {
                                        // push news type 3 is video, 4 is audio
                                        when (it.pushNewsType) {
                                            "3" -> {
                                                visibility = View.VISIBLE
                                                setImageResource(R.drawable.icon_video)
                                            }
                                            "4" -> {
                                                visibility = View.VISIBLE
                                                setImageResource(R.drawable.ic_audio_frequency_list)
                                            }
                                            else -> {
                                                visibility = View.GONE
                                            }
                                        }
                                    } else {
                                        visibility = when {
                                            it.isVideoNews -> {
                                                setImageResource(R.drawable.icon_video)
                                                View.VISIBLE
                                            }
                                            it.isVoiceNews -> {
                                                setImageResource(R.drawable.ic_audio_frequency_list)
                                                View.VISIBLE
                                            }
                                            else -> {
                                                View.GONE
                                            }
                                        }
                                    }
                                }
                            } else {
                                findViewById<RelativeLayout?>(R.id.ic_rl)?.apply {
                                    visibility = View.GONE
                                }
                                findViewById<ImageView?>(R.id.iv_left)?.apply {
                                    visibility = View.VISIBLE
                                }
                            }
                            findViewById<TextView?>(R.id.tv_news_title)?.apply {
                                text = it.showTitle
                            }
                            findViewById<TextView?>(R.id.tv_news_content)?.apply {
                                text = it.content
                            }

                            findViewById<LinearLayout?>(R.id.notice_root)?.apply {
                                // Finishes this page only when the view's context is an Activity,
                                // then starts HistoryTodayNewsActivity in a new task.
                                setOnClickListener { view ->
                                    val ctx = view.context
                                    (ctx as? Activity)?.finish()

                                    ContextCompat.startActivity(
                                        ctx,
                                        Intent(
                                            ctx, HistoryTodayNewsActivity::class.java
                                        ).apply {
                                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        }, null
                                    )
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Catches only errors raised while the card is set up synchronously. Exceptions
                // thrown inside the launched coroutine are not caught by this try.
                e.toString()
                e.printStackTrace()
            }
        }
        // Runs straight away, before the IO coroutine has loaded the news or filled the views.
        callback()
    }

    /**
     * Returns null for empty JSON and for any parse error, so callers only need a null check.
     */
    private fun parseNewsJson(): News? {
        try {
            if (TextUtils.isEmpty(newsJson)) {
                return null
            }
            val gson: Gson = GsonUtil.getGson()
            return gson.fromJson<News>(newsJson, object : TypeToken<News>() {}.type)
        } catch (e: Throwable) {

        }
        return null
    }

    companion object {
        /**
         * The sentinel for "no local news id stored", compared as a Long with localPushId.
         */
        const val DEFAULT_VALUE = 0
    }
}
