package app.push.notify

import kotlinx.coroutines.Dispatchers
import app.pelvanor.WeatherAlertPushCoroutine
import com.talvodex.android.newstoday.core.push.task.PushNotifyTask
import kotlinx.coroutines.withContext

class WeatherAlertPushCheck(private val task: PushNotifyTask) {
    suspend fun check() {
        val presenter = task.weatherPresent
        // check() suspends until the alert coroutine finishes on the IO dispatcher.
        withContext(Dispatchers.IO) {
            WeatherAlertPushCoroutine(presenter).invoke(this)
        }
    }
}
