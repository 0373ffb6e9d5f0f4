package app.push.notify

import ap.q0_2
import app.pelvanor.WeatherAlertPushCoroutine
import com.talvodex.android.newstoday.core.push.task.PushNotifyTask
import kotlinx.coroutines.withContext

class WeatherAlertPushCheck(private val task: PushNotifyTask) {
    suspend fun check() {
        val presenter = task.weatherPresent
        // check() suspends until the alert coroutine finishes on q0_2.b.
        withContext(q0_2.b) {
            WeatherAlertPushCoroutine(presenter).invoke(this)
        }
    }
}
