/*
 * A ResidentTaskListener that ignores cancellation. For any result, true or false, it posts a
 * local service notification built from the weather data and then briefly wakes the screen.
 * Wake-lock failures are printed and leave the posted notification in place, and any other
 * Exception is printed and swallowed.
 */
package app.push.receiver

import android.content.Context
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.weather.data.WeatherAlert
import com.talvodex.android.newstoday.weather.data.WeatherInfo
import app.notification.NotificationHelper
import app.push.source.ResidentTaskListener

internal class ResidentAlertNotifier(
    context: Context,
    weatherInfo: WeatherInfo?,
    weatherAlert: WeatherAlert?
) : ResidentTaskListener {
    private val context = context
    private val weatherInfo = weatherInfo
    private val weatherAlert = weatherAlert

    override fun onCancel() {
    }

    override fun onResult(result: Boolean) {
        try {
            // The weather info and alert are passed as given, even when null, and a notify call
            // with the same id replaces the earlier notification.
            val notification = NotificationHelper.buildLocalServiceNotification(
                context,
                weatherInfo,
                weatherAlert,
            )
            (NotificationManagerCompat.from(context)).notify(10001, notification)

            // The wake lock uses the application instance rather than the listener's context, and
            // that instance's class name serves as the tag.
            val context = NewsApplication.INSTANCE

            // 短暂点亮屏幕的 Wake Lock，100ms 后释放
            try {
                val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                // The flags are distinct bits, so their sum equals OR-ing them together.
                val wl = pm.newWakeLock(
                    listOf<Int>(
                        PowerManager.FULL_WAKE_LOCK,
                        PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        PowerManager.ON_AFTER_RELEASE
                    ).sum(),
                    context.javaClass.name
                )
                wl.acquire(100);
                wl.release()
            } catch (t: Throwable) {
                t.message
                t.printStackTrace()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
