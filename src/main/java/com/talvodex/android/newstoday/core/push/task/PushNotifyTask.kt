package com.talvodex.android.newstoday.core.push.task

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.app.NotificationManagerCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.detail.cover.AppDispatchers
import app.notification.NotificationHelper
import app.pelvanor.PushPresentWeather
import app.push.notify.CustomNewsPushShow
import app.push.notify.ForyouHotNewsPush
import app.push.notify.MorningNightPaperCheckAll
import app.push.notify.MorningNightPaperCheckPartial
import app.push.notify.NewsPushCallback
import app.push.notify.NormalNewsPushShow
import app.push.notify.NormalNewsPushTagged
import app.push.notify.PushRetainNewsJob
import app.push.notify.UnlockPushJob
import app.push.notify.WeatherAlertPushCheck
import app.push.source.NewsPushLoader
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.service.JobSchedulerLiveService
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The local push pipeline that the workers drive: news pushes (stored and hot news), the morning
 * and night papers, weather and weather alerts, and the news kept for later.
 */
class PushNotifyTask private constructor() {

    val newsPushLoader: NewsPushLoader = NewsPushLoader.instance

    /** Show times per push kind, for the minimum gap between two pushes. */
    val pushCache = PushCache()

    /** Morning and night papers. */
    val paperState = PaperState(this)

    /** Posts the weather notifications (10005). */
    val pelvaNor = PushPresentWeather()

    /** The weather pusher the alert check uses. */
    val weatherPresent: PushPresentWeather
        get() = pelvaNor

    /** Set while sendPush runs; PushRetainNewsJob clears it. */
    @Volatile
    var isPushing = false

    /**
     * Whether a news push may be shown now: notifications are enabled, it is outside the quiet
     * hours (00:00-06:00) and the last news push is older than the minimum gap.
     */
    fun canShowPush(): Boolean {
        if (!NotificationManagerCompat.from(NewsApplication.getAppContext()).areNotificationsEnabled()) return false
        if (!pelvaNor.checkQuietHours()) return false
        return pushCache.canShow("last_normal_push_show_time")
    }

    /** Runs one round of pushes; a round still running makes this return at once. */
    suspend fun sendPush() {
        if (isPushing) return
        isPushing = true
        try {
            newsPushLoader.loadPushNews(NewsPushCallback(this))
            ForyouHotNewsPush(this).check()
            MorningNightPaperCheckAll(this).check()
            WeatherAlertPushCheck(this).check()
        } finally {
            PushRetainNewsJob(this).run()
        }
    }

    /** The background round: missed papers and weather alerts. */
    suspend fun runBackgroundTask() {
        MorningNightPaperCheckPartial(this).check()
        WeatherAlertPushCheck(this).check()
    }

    /** After the screen was unlocked: weather, a paper or a news push (UnlockPushJob). */
    suspend fun unlockPush() {
        UnlockPushJob(this).run()
    }

    /** The unlock news push: the newest stored news push not shown yet. */
    suspend fun unlockNewsPush() {
        val news = newsPushLoader.repository.getNormalPushNews(1)?.firstOrNull() ?: return
        pushNews(news)
    }

    /** Pushes a hot news (ForyouHotNewsPush). */
    fun showNewsPush(news: News) {
        newsSources[news.newsId] = "HotNews"
        NotificationHelper.loadNewsImage(news, IMAGE_WIDTH, IMAGE_HEIGHT, NormalNewsPushTagged(this, news, false, "News_hot"))
    }

    /** Pushes a news of the hot-discussed groups (4 and 9). */
    fun pushSpecialNews(news: News) {
        newsSources[news.newsId] = "Special"
        NotificationHelper.loadNewsImage(news, IMAGE_WIDTH, IMAGE_HEIGHT, NormalNewsPushTagged(this, news, false, "News_special"))
    }

    /** Pushes a news that waited (PushRetainNewsJob, unlock push). */
    fun pushNews(news: News) {
        newsSources[news.newsId] = "Retain"
        NotificationHelper.loadNewsImage(news, IMAGE_WIDTH, IMAGE_HEIGHT, NormalNewsPushTagged(this, news, false, "News_retain"))
    }

    companion object {
        /** Size the push images are loaded at. */
        private const val IMAGE_WIDTH = 200.0f
        private const val IMAGE_HEIGHT = 200.0f

        @JvmStatic
        val instance: PushNotifyTask by lazy { PushNotifyTask() }

        /** Where each pushed news came from, by news id. */
        @JvmStatic
        val newsSources: MutableMap<Long, String> = ConcurrentHashMap()

        /**
         * Starts the push pipeline once the app is up (NewsApplication.initAfterStart): the
         * notification channels, the periodic workers (PushWorker, BackgroundWorker, daily
         * DailyWorker), the resident-notification job and the unlock push on ACTION_USER_PRESENT.
         */
        @JvmStatic
        fun startUp(context: Context) {
            NotificationHelper.createNotificationChannels(context)
            val workManager = WorkManager.getInstance(context)
            workManager.enqueueUniquePeriodicWork(
                "push_worker", ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<PushWorker>(15, TimeUnit.MINUTES).build()
            )
            workManager.enqueueUniquePeriodicWork(
                "background_worker", ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<BackgroundWorker>(15, TimeUnit.MINUTES).build()
            )
            workManager.enqueueUniquePeriodicWork(
                "daily_worker", ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<DailyWorker>(1, TimeUnit.DAYS).build()
            )
            JobSchedulerLiveService.scheduleResidentJob(context)
            context.registerReceiver(UnlockReceiver, IntentFilter(Intent.ACTION_USER_PRESENT))
        }

        /** The screen was unlocked: the unlock push runs (registered at runtime by startUp). */
        private object UnlockReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                AppDispatchers.appScope.launch { instance.unlockPush() }
            }
        }

        /** Pushes a stored news push: custom pushes with their own title and image. */
        @JvmStatic
        fun pushGroupNews(task: PushNotifyTask, news: News) {
            newsSources[news.newsId] = "Push"
            val callback: (android.graphics.Bitmap?) -> Unit = if (news.isCustomNewsForPush) {
                CustomNewsPushShow(task, news, -1)
            } else {
                NormalNewsPushShow(task, news, false)
            }
            NotificationHelper.loadNewsImage(news, IMAGE_WIDTH, IMAGE_HEIGHT, callback)
        }
    }
}
