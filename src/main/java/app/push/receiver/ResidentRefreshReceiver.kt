/*
 * Receives the resident refresh broadcast built by buildRefreshIntent. onReceive drops it when
 * notifications are disabled or on a repeat tap, then runs handleResidentIntent on an IO
 * coroutine. That method reads the INTENT_KEY_FROM source and the stored notification style. Style
 * 1 loads news through NewsPushLoader with a ResidentNewsCallback, and any other style refreshes
 * weather. Source 2 only redraws the weather notification when the style is 2.
 */
package app.push.receiver

import app.detail.cover.AppDispatchers
import app.detail.cover.isRepeatTap
import app.detail.cover.AnalyticsTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.NotificationUtils
import com.talvodex.android.newstoday.NewsApplication
import com.tencent.mmkv.MMKV
import ii.WakeLockHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.news.repository2.MMKVWeatherRepository
import app.notification.NotificationHelper
import app.push.source.NewsPushLoader

class ResidentRefreshReceiver : BroadcastReceiver() {

    private val refreshUseCase by lazy { NewsPushLoader.instance }
    /**
     * Belongs to this receiver instance, which ResidentNewsCallback holds so it can reset the
     * flag; it stops overlapping style 1 loads.
     */
    var isRefreshing = false

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        if (!NotificationUtils.areNotificationsEnabled()) return
        if (isRepeatTap()) return

        CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler).launch {
            handleResidentIntent(context, intent)
        }
    }

    internal suspend fun handleResidentIntent(context: Context, intent: Intent?) {
        // A null intent gives null and a missing extra gives -1; both skip the when branches and
        // go to the style-based refresh without logging.
        val from = intent?.getIntExtra("INTENT_KEY_FROM", -1)

        when (from) {
            1 -> {
                AnalyticsTracker.logEvent("Notification_Bar_Refresh_Click")
            }
            2 -> {
                val style = try {
                    MMKV.defaultMMKV().decodeInt("key_resident_notify_style", 1)
                } catch (e: Exception) {
                    e.toString()
                    1
                }
                if (style == 2) {
                    showWeatherNotification(context)
                }
                // Source 2 never reaches the news or weather load below, even when the style is
                // not 2.
                return
            }
        }

        // If MMKV throws, the default style 1 is used, so a failed read falls back to the news
        // notification.
        val residentNotifyStyle = try {
            MMKV.defaultMMKV().decodeInt("key_resident_notify_style", 1)
        } catch (e: Exception) {
            e.toString()
            1
        }
        if (residentNotifyStyle == 1) {
            if (isRefreshing) return
            isRefreshing = true

            // Only a refresh-button tap shows the refreshing notification before the load starts.
            if (from == 1) {
                try {
                    NotificationManagerCompat.from(context).notify(
                        10001,
                        NotificationHelper.buildRefreshingNotification(context)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            refreshUseCase.loadNews(ResidentNewsCallback(this,context, from, intent))
        } else {
            loadWeatherAndNotify(context)
        }
    }

    private suspend fun loadWeatherAndNotify(context: Context) {
        val weatherInfo = MMKVWeatherRepository.getCurrentWeather()
        val weatherAlert = MMKVWeatherRepository.getWeatherAlert()
        val callback = ResidentAlertNotifier(context, weatherInfo, weatherAlert)
        // Weather and alert are read from the MMKV cache before the refresh task runs, so the
        // notifier gets the values stored at that moment.
        refreshUseCase.refreshResidentTask(callback)
    }

    private suspend fun showWeatherNotification( context: Context) {
        // Without cached current weather, no notification is posted.
        val weatherInfo = MMKVWeatherRepository.getCurrentWeather() ?: return
        val weatherList = ArrayList(MMKVWeatherRepository.getPushTodayWeather())
        try {
            val notification = NotificationHelper.buildWeatherNotification(context, weatherInfo, weatherList)
            NotificationManagerCompat.from(context)
                .notify(10001, notification)
            WakeLockHelper.wakeUpScreen(NewsApplication.getAppContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The from value selects the path taken in handleResidentIntent.
         */
        fun buildRefreshIntent(from: Int): Intent {
            return Intent("com.talvodex.android.newstoday.resident.refresh").apply {
                putExtra("INTENT_KEY_FROM", from)
                putExtra("INTENT_KEY_IS_MUTE", false)
            }
        }
    }
}
