package com.talvodex.android.newstoday

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.work.Configuration
import app.detail.cover.AppDispatchers
import app.init.MainProcessInitTask
import app.news.repository.NewsRepository
import app.news.repository.syncMediaSources
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.ImageLoadBean
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The application base: keeps the process-wide instance, the stored display settings and the
 * foreground state. rm.aa.adremover.RMApplication extends it and is the class the manifest names.
 */
open class NewsApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        MMKV.initialize(this)
        registerActivityLifecycleCallbacks(ActivityWatcher())
        // The main process's start-up work: the SDK setup now, the rest (initAfterStart) 3 s later.
        MainScope().launch(AppDispatchers.exceptionHandler) { MainProcessInitTask(this@NewsApplication).invokeSuspend() }
    }

    /** WorkManager starts on first use with the default configuration (the push workers). */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /** Keeps AppConfig's activity list and the started-activity count behind isInForeground. */
    private class ActivityWatcher : ActivityLifecycleCallbacks {
        private var startedCount = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            AppConfig.activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount++
            isInForeground = true
        }

        override fun onActivityResumed(activity: Activity) {
            AppConfig.currentActivity = activity
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            if (startedCount > 0) startedCount--
            isInForeground = startedCount > 0
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            AppConfig.activities.remove(activity)
            if (AppConfig.currentActivity === activity) {
                AppConfig.currentActivity = null
            }
        }
    }

    companion object {
        private const val KEY_BROWSER_MODE = "browser_mode_key"
        private const val KEY_DAY_NIGHT_MODE = "DAY_NIGHT_MODE"

        lateinit var INSTANCE: NewsApplication

        /** True while at least one activity is started. */
        @JvmStatic
        var isInForeground = false

        /** Read by ListenNewsFullPlayActivity before it leaves immersive mode; nothing sets it here. */
        @JvmStatic
        var isBlock = false

        /** Set once the delayed start-up work has run (initAfterStart). */
        @JvmStatic
        var isLaunched = false

        /** Image-load durations in ms, keyed "from_newsId", until an analytics event takes them. */
        @JvmStatic
        val imageLoadTimes: MutableMap<String, Long> = HashMap()

        /** Image-load events counted since the last session report. */
        @JvmStatic
        val imageLoadBeans: MutableList<ImageLoadBean> = ArrayList()

        @JvmStatic
        fun getInstance(): NewsApplication = INSTANCE

        @JvmStatic
        fun getContext(): Context = INSTANCE.applicationContext

        @JvmStatic
        fun getAppContext(): Context = INSTANCE.applicationContext

        /** The list mode chosen in the browser-mode settings: 0 big pictures, 1 small, 2 none. */
        @JvmStatic
        fun browserMode(): Int = MMKV.defaultMMKV().decodeInt(KEY_BROWSER_MODE, 1)

        @JvmStatic
        fun setBrowserMode(mode: Int) {
            MMKV.defaultMMKV().encode(KEY_BROWSER_MODE, mode)
        }

        @JvmStatic
        fun isNightMode(): Boolean = MMKV.defaultMMKV().decodeBool(KEY_DAY_NIGHT_MODE, false)

        /** Runs the start-up work that waits until the app is up (MainProcessInitTask). */
        @JvmStatic
        fun initAfterStart(application: NewsApplication) {
            isLaunched = true
            com.talvodex.android.newstoday.core.push.task.PushNotifyTask.startUp(application)
            // The publishers (and the reader's followed ones) are loaded again at every start.
            AppDispatchers.appScope.launch { NewsRepository(NewsDb.getInstance(application)).syncMediaSources() }
        }
    }
}
