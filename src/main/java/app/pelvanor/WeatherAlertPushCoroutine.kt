/*
 * Shows the stored weather alert as a notification, at most once per alert. invoke runs a chain of
 * early returns: no alert, an expired alert, one already pushed, a refusal from the quiet-hours
 * check, or notifications turned off. Only after all of them does it build and show the
 * notification, store the alert's key and log the show.
 */
package app.pelvanor

import android.app.PendingIntent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.detail.cover.AnalyticsTracker
import app.detail.cover.MmkvStore
import app.news.repository2.MMKVWeatherRepository
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Pushes the current weather alert of the stored city once (notification 10006 on the extreme
 * weather channel); an alert already pushed (same md5) or expired is not pushed again.
 */
class WeatherAlertPushCoroutine(private val presenter: PushPresentWeather) {

    suspend fun invoke(scope: CoroutineScope) {
        val alert = MMKVWeatherRepository.getWeatherAlert() ?: return
        if (alert.isExpired) return
        // The key is the alert's md5, or its title when there is no md5; an alert with neither is
        // never pushed.
        val key = alert.md5 ?: alert.title ?: return
        if (MmkvStore.getString(KEY_LAST_ALERT) == key) return
        // A false answer from the presenter stops the push without storing the key, so a later
        // call can still push the same alert.
        if (!presenter.checkQuietHours()) return
        val context = NewsApplication.getAppContext()
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return
        val intent = MainActivity.createIntent(5, false)
        // FLAG_IMMUTABLE is added from Android 12 (S) on, where a PendingIntent has to declare its
        // mutability.
        val contentIntent = PendingIntent.getActivity(
            context, 30006, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
        )
        val notification = NotificationCompat.Builder(context, "extreme_weather_push")
            .setSmallIcon(R.drawable.ic_notice)
            .setColor(context.getColor(R.color.c5))
            .setContentTitle(alert.title ?: context.getString(R.string.App_Weather_Alert))
            .setContentText(alert.desc ?: "")
            .setStyle(NotificationCompat.BigTextStyle().bigText(alert.desc ?: ""))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        NotificationManagerCompat.from(context).notify(ALERT_NOTIFICATION_ID, notification)
        // The key is stored only after notify, so an alert stopped by any earlier check can still
        // be pushed later.
        MmkvStore.putString(KEY_LAST_ALERT, key)
        AnalyticsTracker.logEvent("Sum_Push_Show", "Function", "WeatherAlert")
    }

    companion object {
        /**
         * With one fixed id, a newer alert replaces the one on screen.
         */
        const val ALERT_NOTIFICATION_ID = 10006
        private const val KEY_LAST_ALERT = "last_weather_alert_push_key"
    }
}
