package app.splash

import com.talvodex.android.newstoday.ui.splash.BaseSplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Coroutine: delay, then run ShowAdDisplayCoroutine on the main dispatcher
 */
class ShowAdCoroutine(private val activity: BaseSplashActivity) {

    suspend operator fun invoke() {
        // Waits 3 seconds for an ad. If none has been shown by then, the splash moves on.
        delay(3000L)
        // The check and navigation touch the activity, so they run on the main dispatcher.
        withContext(Dispatchers.Main) {
            ShowAdDisplayCoroutine(activity)()
        }
    }

    /**
     * Suspend lambda: if not adDisplayed → goNextScreen()
     */
    class ShowAdDisplayCoroutine(private val activity: BaseSplashActivity) {
        suspend operator fun invoke() {
            if (!activity.adDisplayed) {
                activity.goNextScreen()
            }
        }
    }
}
