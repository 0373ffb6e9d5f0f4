/*
 * Builds and posts the weather notification under ID 10005 from cached weather, and records show
 * times and dates in the default MMKV store. Both suspend methods read from MMKVWeatherRepository
 * and write timestamps in the caller's context. They then switch to Dispatchers.Main to cancel the
 * earlier notification with that ID and post the new one. futurePelvaNor fills RemoteViews layouts
 * itself, while todayPelvaNor hands the work to NotificationHelper. Both write the
 * "last_weather_push_show_date" key, and todayPelvaNor returns early when that key already holds
 * today's formatted date. checkQuietHours runs on its own and only updates nextPushTime from the
 * time of day.
 */
package app.pelvanor

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers
import app.detail.cover.DateHelper
import app.detail.cover.DeviceCheck
import app.detail.cover.ErrorReporter
import app.detail.cover.MmkvStore
import app.detail.cover.ThemeUtils
import app.detail.cover.ThrowableRunnable
import app.location.CityLocator
import app.news.repository2.MMKVWeatherRepository
import app.notification.NotificationHelper
import util.GsonUtil
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.MainActivity
import com.talvodex.android.newstoday.ui.push.PelvaNorActivity
import com.talvodex.android.newstoday.weather.data.WeatherConst
import com.talvodex.android.newstoday.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import ad.helper.AdHelper
import random.RandomHelper
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each instance has its own nextPushTime but shares the companion cache. Constructing an instance
 * calls RandomHelper.setup(121) every time.
 */
class PushPresentWeather {

    /**
     * Written only by checkQuietHours, which resets it to 0 before 05:00 and sets it once in the
     * 05:00–06:00 window. The value is a millisecond amount made of a random delay plus elapsed
     * time, not a clock time.
     */
    var nextPushTime = 0L

    init {
        RandomHelper.setup(121)
    }

    /**
     * Returns false for any second before 06:00 and true from 06:00 to midnight, updating
     * nextPushTime on the false paths. For example, 04:00 (14400 s) resets the field, 05:30 (19800
     * s) may set it, and 07:00 (25200 s) returns true and leaves it unchanged.
     */
    fun checkQuietHours(): Boolean {
        val secondsSinceMidnight = DateHelper.getSecondsSinceMidnight()
        val currentHour = secondsSinceMidnight / 3600
        // The bounds are 0 to 18000 seconds and 18000 to 21600 seconds, each excluding its upper
        // end, so exactly 05:00 falls into the second branch.
        return when (secondsSinceMidnight) {
            in 0 until 5 * 3600L -> {
                nextPushTime = 0
                false
            }
            in 5 * 3600L until 6 * 3600L -> {
                // Only the first call inside the 05:00 window computes a value. Later calls keep
                // it until a call before 05:00 on a following day puts it back to 0.
                if (nextPushTime != 0L) return false
                val startInterval = System.currentTimeMillis() - MMKVWeatherRepository.getLastAlertRequestTime()
                // Adds a random delay of about one to two hours (3,600,000 to 7,200,000 ms) to the
                // time since the last alert request. For example, if that request was 30 minutes
                // ago (1,800,000 ms) and the random part is 4,000,000, the result is 5,800,000.
                val interval = RandomHelper.nextLong(60 * 60 * 1000L, 2 * 60 * 60 * 1000L) + startInterval
                nextPushTime = interval
                false
            }
            else -> true
        }
    }

    /**
     * Shows a multi-day forecast built from the cached current weather and the next-days list.
     * Before it posts, it stamps several MMKV keys, including the date that blocks todayPelvaNor
     * for the rest of the day.
     */
    suspend fun futurePelvaNor() {
        val lastShowTime = System.currentTimeMillis()
        try {
            // This runs before any check, so the show time changes even on calls that return
            // without posting.
            MMKV.defaultMMKV().encode("last_weather_push_show_time", lastShowTime)
        } catch (e: Exception) {
            // The exception text is discarded, so a storage failure never stops the steps that
            // follow.
            e.toString()
        }
        try {
            val list = MMKVWeatherRepository.getPushNextWeather()
            val currentWeather = MMKVWeatherRepository.getCurrentWeather()
            // Without current weather, its main block or the five forecast entries that the
            // notification shows (index 0 to 4), the method returns without posting, before the
            // shown notification is cancelled and before the daily push is marked as sent.
            if (currentWeather == null || currentWeather.main == null || list.size < 5) {
                return
            }
            currentWeather.weather?.main
            currentWeather.weather?.description
            list.size
            val lastShowTime1 = System.currentTimeMillis()
            try {
                // Unlike the show time above, this key and the date keys below are written only
                // once the guard has passed.
                MMKV.defaultMMKV().encode("last_weather_data_fetch_time", lastShowTime1)
            } catch (e: Exception) {
                e.toString()
            }

            val formatDate = DateHelper.formatDate(System.currentTimeMillis())
            try {
                // This key is separate from the daily-push date key and is only written here.
                MMKV.defaultMMKV().encode("last_future_weather_push_show_date", formatDate)
            } catch (e: Exception) {
                e.toString()
            }

            val formatDate1 = DateHelper.formatDate(System.currentTimeMillis())
            try {
                // This is the same date key that todayPelvaNor compares against. After this
                // runs, the daily push is skipped for the rest of that date.
                MMKV.defaultMMKV().encode("last_weather_push_show_date", formatDate1)
            } catch (e: Exception) {
                e.toString()
            }

            // Everything from here on runs on the main thread: the cache write, building the
            // RemoteViews and the notify call.
            withContext(Dispatchers.Main) {
                try {
                    val mmkv = MMKV.defaultMMKV()
                    if (currentWeather == null) {
                        mmkv.removeValueForKey("key_last_weather_push_show")
                    } else {
                        // Stores the whole WeatherInfo as Gson JSON under
                        // "key_last_weather_push_show", the same key that todayPelvaNor fills
                        // through MmkvStore.putObject.
                        val json = GsonUtil.getGson().toJson(currentWeather)
                        try {
                            MMKV.defaultMMKV().encode("key_last_weather_push_show", json)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                val notificationManagerCompat = NotificationManagerCompat.from(NewsApplication.INSTANCE)
                // Cancelling first means that if the build below throws, the earlier notification
                // is still removed and nothing replaces it.
                notificationManagerCompat.cancel(10005)
                val context: Context = NewsApplication.INSTANCE
                var notification: Notification? = null
                if (list.size < 5) {
                    notification = null
                } else try {
                    val cityName = CityLocator.getCityName()

                    // This is the expanded layout. It shows the current conditions plus four day
                    // slots, each with the weekday, an icon and tempStr.
                    val remoteViews = RemoteViews(NewsApplication.INSTANCE.packageName, R.layout.layout_weather_forecast_notification_new)
                    remoteViews.setImageViewResource(R.id.img_temperature, currentWeather.resId)
                    remoteViews.setTextViewText(R.id.tv_location, cityName)
                    remoteViews.setTextViewText(R.id.tv_time, currentWeather.currentTime)
                    remoteViews.setTextViewText(R.id.tv_weather_desc, currentWeather.weather?.getMainDesc(context) ?: "")
                    remoteViews.setTextViewText(R.id.tv_weather_detail, currentWeather.main?.rangTempDes ?: "")
                    remoteViews.setTextViewText(R.id.tv_temperature, currentWeather.main?.tempDes)
                    remoteViews.setTextViewText(R.id.unit, WeatherConst.unit)
                    // list[0] is never read here. Entries 1 to 4 fill the four slots in order, in
                    // every layout below.
                    val next1 = list[1]
                    remoteViews.setTextViewText(R.id.tv_present_time, context.getString(next1.showWeekDayResId))
                    remoteViews.setImageViewResource(R.id.img_present, next1.resId)
                    remoteViews.setTextViewText(R.id.tv_present_temperature, next1.tempStr)
                    val next2 = list[2]
                    remoteViews.setTextViewText(R.id.tv_time_next1, context.getString(next2.showWeekDayResId))
                    remoteViews.setImageViewResource(R.id.img_next1, next2.resId)
                    remoteViews.setTextViewText(R.id.tv_next1_temperature, next2.tempStr)
                    val next3 = list[3]
                    remoteViews.setTextViewText(R.id.tv_time_next2, context.getString(next3.showWeekDayResId))
                    remoteViews.setImageViewResource(R.id.img_next2, next3.resId)
                    remoteViews.setTextViewText(R.id.tv_next2_temperature, next3.tempStr)
                    val weatherInfo = list[4]
                    remoteViews.setTextViewText(R.id.tv_time_next3, context.getString(weatherInfo.showWeekDayResId))
                    remoteViews.setImageViewResource(R.id.img_next3, weatherInfo.resId)
                    remoteViews.setTextViewText(R.id.tv_next3_temperature, weatherInfo.tempStr)

                    // This compact layout shows max and min temperatures per day instead of
                    // tempStr and has no description line.
                    val remoteViews1 = RemoteViews(NewsApplication.INSTANCE.packageName, R.layout.layout_weather_forecast_notification_64)
                    remoteViews1.setTextViewText(R.id.tv_location, cityName)
                    remoteViews1.setTextViewText(R.id.tv_temperature, currentWeather.main?.tempDes)
                    remoteViews1.setImageViewResource(R.id.img_temperature, currentWeather.resId)
                    val next11 = list[1]
                    remoteViews1.setTextViewText(R.id.tv_present_time, context.getString(next11.showWeekDayResId))
                    remoteViews1.setImageViewResource(R.id.img_present, next11.resId)
                    remoteViews1.setTextViewText(R.id.tv_present_temperature, next11.maxTempStr)
                    remoteViews1.setTextViewText(R.id.tv_present_temperature2, next11.minTempStr.toString())
                    val next21 = list[2]
                    remoteViews1.setTextViewText(R.id.tv_time_next1, context.getString(next21.showWeekDayResId))
                    remoteViews1.setImageViewResource(R.id.img_next1, next21.resId)
                    remoteViews1.setTextViewText(R.id.tv_next1_temperature, next21.maxTempStr)
                    remoteViews1.setTextViewText(R.id.tv_next1_temperature2, next21.minTempStr.toString())
                    val next31 = list[3]
                    remoteViews1.setTextViewText(R.id.tv_time_next2, context.getString(next31.showWeekDayResId))
                    remoteViews1.setImageViewResource(R.id.img_next2, next31.resId)
                    remoteViews1.setTextViewText(R.id.tv_next2_temperature, next31.maxTempStr)
                    remoteViews1.setTextViewText(R.id.tv_next2_temperature2, next31.minTempStr.toString())
                    val nextPreview1 = list[4]
                    remoteViews1.setTextViewText(R.id.tv_time_next3, context.getString(nextPreview1.showWeekDayResId))
                    remoteViews1.setImageViewResource(R.id.img_next3, nextPreview1.resId)
                    remoteViews1.setTextViewText(R.id.tv_next3_temperature, nextPreview1.maxTempStr)
                    remoteViews1.setTextViewText(R.id.tv_next3_temperature2, nextPreview1.minTempStr.toString())
                    remoteViews1.setTextViewText(R.id.unit, WeatherConst.unit)
                    var remoteViews0: RemoteViews? = null
                    // The current-weather-only layout is built only from API 31, because only that
                    // branch of the layout choice below uses it.
                    if (Build.VERSION.SDK_INT >= 31) {
                        remoteViews0 = RemoteViews(NewsApplication.INSTANCE.packageName, R.layout.layout_weather_present_notification_48)
                        remoteViews0.setTextViewText(R.id.tv_location, cityName)
                        remoteViews0.setTextViewText(R.id.tv_weather_desc, currentWeather.weather?.getMainDesc(context) ?: "")
                        remoteViews0.setTextViewText(R.id.tv_weather_detail, currentWeather.main?.rangTempDes ?: "")
                        remoteViews0.setTextViewText(R.id.tv_temperature, currentWeather.main?.tempDes)
                        remoteViews0.setImageViewResource(R.id.img_temperature, currentWeather.resId)
                        remoteViews0.setTextViewText(R.id.unit, WeatherConst.unit)
                    }
                    // Theme text colours are applied only to the compact layout. The other two
                    // layouts keep the colours set in their XML.
                    if (ThemeUtils.useCustomTextColor()) {
                        val autoSwitchTheme = ThemeUtils.from(context)
                        remoteViews1.setTextColor(R.id.tv_location, autoSwitchTheme.primaryTextColor)
                        remoteViews1.setTextColor(R.id.tv_temperature, autoSwitchTheme.primaryTextColor)
                        remoteViews1.setTextColor(R.id.unit, autoSwitchTheme.primaryTextColor)
                        remoteViews1.setTextColor(R.id.tv_present_time, autoSwitchTheme.primaryTextColor)
                        remoteViews1.setTextColor(R.id.tv_present_temperature, autoSwitchTheme.primaryTextColor)
                        remoteViews1.setTextColor(R.id.tv_present_temperature2, autoSwitchTheme.primaryTextColor)
                        remoteViews1.setTextColor(R.id.tv_time_next1, autoSwitchTheme.primaryTextColor)
                        remoteViews1.setTextColor(R.id.tv_next1_temperature, autoSwitchTheme.primaryTextColor)
                        remoteViews1.setTextColor(R.id.tv_next1_temperature2, autoSwitchTheme.primaryTextColor)
                        remoteViews1.setTextColor(R.id.tv_time_next2, autoSwitchTheme.primaryTextColor)
                        remoteViews1.setTextColor(R.id.tv_next2_temperature, autoSwitchTheme.primaryTextColor)
                        remoteViews1.setTextColor(R.id.tv_next2_temperature2, autoSwitchTheme.primaryTextColor)
                        remoteViews1.setTextColor(R.id.tv_time_next3, autoSwitchTheme.primaryTextColor)
                        remoteViews1.setTextColor(R.id.tv_next3_temperature, autoSwitchTheme.primaryTextColor)
                        remoteViews1.setTextColor(R.id.tv_next3_temperature2, autoSwitchTheme.primaryTextColor)
                    }

                    val build = NotificationCompat.Builder(
                        NewsApplication.INSTANCE,
                        "weather_push"
                    )
                    build.setSmallIcon(R.drawable.ic_notice)
                    build.setColor(context.getColor(R.color.c5))
                    build.setAutoCancel(false)
                    build.setOnlyAlertOnce(true)
                    // The group key includes the current millis, so each post gets its own group
                    // and is not bundled with earlier pushes.
                    build.setGroup("push_${System.currentTimeMillis()}")
                    // From API 31, heads-up and collapsed views use the present-only layout and
                    // the expanded view uses the forecast layout. On API 29–30, the collapsed view
                    // is the compact layout on legacy-layout devices and the forecast layout
                    // otherwise. Below 29 it is always the compact layout, and the expanded view
                    // is always the forecast layout.
                    if (Build.VERSION.SDK_INT >= 31 && remoteViews0 != null) {
                        build.setCustomHeadsUpContentView(remoteViews0)
                        build.setCustomContentView(remoteViews0)
                        build.setCustomBigContentView(remoteViews)
                    } else {
                        val remoteViews2 = if (Build.VERSION.SDK_INT >= 29) {
                            if (DeviceCheck.isLegacyLayoutDevice()) remoteViews1 else remoteViews
                        } else {
                            remoteViews1
                        }
                        build.setCustomContentView(remoteViews2)
                        build.setCustomBigContentView(remoteViews)
                    }
                    build.setContentTitle(currentWeather.weather?.getMainDesc(context) ?: "")
                    build.setSubText(currentWeather.weather?.getMainDesc(context) ?: "")
                    val intent = MainActivity.createIntent(6, false)
                    // If creating the PendingIntent throws, the content intent is null and tapping
                    // the notification does nothing.
                    build.setContentIntent(try {
                        // FLAG_IMMUTABLE is added from Android S, where a PendingIntent must
                        // declare whether it is mutable.
                        PendingIntent.getActivity(context, 30005, intent, 0x8000000 or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
                    } catch (th: Throwable) {
                        th.printStackTrace()
                        null
                    })
                    // This extra PendingIntent uses the same request code 30005 but wraps the weather page's
                    // Intent. It is supplied only when full-screen notices are enabled.
                    if (app.notification.NotificationHelper.isFullScreenNoticeEnabled()) {
                        build.setFullScreenIntent(try {
                            // A PendingIntent is matched on request code plus Intent equality,
                            // including the component. So this intent for PelvaNorActivity does
                            // not replace the MainActivity one even though both use 30005.
                            PendingIntent.getActivity(context, 30005, Intent(context, PelvaNorActivity::class.java).putExtra("intent_key_style", 2), 0x8000000 or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
                        } catch (th: Throwable) {
                            th.printStackTrace()
                            null
                        }, true)
                    }

                    notification = build.build()
                    try {
                        // The push ID keys are written only after build() succeeds, so a failed
                        // build leaves the previous values in place.
                        MMKV.defaultMMKV().encode("intent_key_ac_push_id", -2)
                    } catch (e: Exception) {
                        e.toString()
                    }

                    try {
                        // 10005 is the same ID used for cancel and notify.
                        MMKV.defaultMMKV().encode("intent_key_push_id", 10005)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } catch (th: Throwable) {
                    // Any throwable while building or storing IDs drops the notification. The ad
                    // preload and the analytics event below still run with nothing shown.
                    notification = null
                }
                if (notification != null) {
                    notificationManagerCompat.notify(10005, notification)
                }

                AdHelper.preloadMetaAds()
                AnalyticsTracker.logEvent("Sum_Push_Show", "Function", "Weather")
            }
        } catch (e: Throwable) {
            // a failed push is dropped silently
        }
    }

    /**
     * Shows the single-day weather notification at most once per stored date. It uses the current
     * weather and the today list, and builds the notification through
     * NotificationHelper.buildWeatherNotification.
     */
    suspend fun todayPelvaNor() {
        // As in futurePelvaNor, the show time is saved before the checks, including the
        // once-a-day check.
        val lastShowTime = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode("last_weather_push_show_time", lastShowTime)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            val currentWeather = MMKVWeatherRepository.getCurrentWeather()
            currentWeather.toString()
            if (currentWeather == null || currentWeather.main == null) {
                return
            }

            val lastShowTime1 = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("last_weather_data_fetch_time", lastShowTime1)
            } catch (e: Exception) {
                e.toString()
            }

            val formatDate = DateHelper.formatDate(System.currentTimeMillis())
            var string = ""
            try {
                // A missing value or a failed read leaves string as the empty default.
                string = MMKV.defaultMMKV().decodeString("last_weather_push_show_date") ?: ""
            } catch (e: Exception) {
                e.toString()
            }

            // Today's formatted date is compared as a string with the stored date, so the two must
            // come from the same DateHelper.formatDate format.
            if (formatDate == string) {
                return
            }
            // The cast is checked only against ArrayList. If the repository returns another List
            // type it throws, and the outer catch ends the method without posting.
            val list = MMKVWeatherRepository.getPushTodayWeather() as ArrayList<WeatherInfo>

            currentWeather.weather?.main
            currentWeather.weather?.description
            withContext(Dispatchers.Main) {

                try {
                    // The date is written before the notification is built. If building throws,
                    // later calls on the same date still return early at the date check.
                    MmkvStore.putString("last_weather_push_show_date", DateHelper.formatDate(System.currentTimeMillis()))
                    // Set cache inside the coroutine
                    MmkvStore.putObject("key_last_weather_push_show", currentWeather)
                    val notificationManagerCompat = NotificationManagerCompat.from(NewsApplication.INSTANCE)
                    // cancel original weather push
                    notificationManagerCompat.cancel(10005)
                    // post
                    notificationManagerCompat.notify(10005, NotificationHelper.buildWeatherNotification(NewsApplication.INSTANCE.applicationContext, currentWeather, list))

                    AdHelper.preloadMetaAds()
                    AnalyticsTracker.logEvent("Sum_Push_Show", "Function", "Weather")
                } catch (th: Throwable) {
                    // Reports go to ErrorReporter at most once every 1000 ms. Within that window
                    // the throwable goes to ThrowableRunnable after a delay of 0 to 490 ms in
                    // steps of 10 (nextInt(50) times 10).
                    if (System.currentTimeMillis() - ErrorReporter.lastReportTime > 1000) {
                        // The timestamp is updated before recording, so a throw inside
                        // recordException still starts a new 1000 ms window.
                        ErrorReporter.lastReportTime = System.currentTimeMillis()
                        ErrorReporter.recordException(th)
                    } else {
                        // Random() is created fresh on each call, so this delay does not depend on
                        // the RandomHelper setup in init.
                        AppDispatchers.postDelayed(Random().nextInt(50) * 10, ThrowableRunnable(th))
                    }
                }
                return@withContext
            }

        } catch (e: Throwable) {
            e.toString()
        }
    }


    companion object {
        /**
         * One map is shared by every instance through the companion object, and it accepts keys
         * and values of any non-null type.
         */
        val cache = mutableMapOf<Any, Any>()
    }
}
