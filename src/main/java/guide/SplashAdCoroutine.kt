package guide

import com.talvodex.android.newstoday.ui.splash.NewGuideCountryActivity
import kotlinx.coroutines.delay

/** Gives the guide's interstitial 3 s to show; if it did not, the guide goes on. */
class SplashAdCoroutine(private val activity: NewGuideCountryActivity) {
    suspend operator fun invoke() {
        delay(3000L)
        if (!activity.pendingStart && !activity.isFinishing) {
            activity.enterNextScreen()
        }
    }
}
