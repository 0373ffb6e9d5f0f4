package guide

import ad.helper.AdListener
import com.talvodex.android.newstoday.ui.splash.NewGuideCountryActivity

/**
 * The guide's opening interstitial: once it shows, the guide goes on when it comes back to the
 * front (onResume); a failed show goes on at once.
 */
class SplashAdListener(private val activity: NewGuideCountryActivity) : AdListener {
    override fun onAdPrepare() {}

    override fun onAdShow(provider: Int, price: Double) {
        activity.pendingStart = true
    }

    override fun onAdClose(shown: Boolean) {
        if (!shown) {
            activity.enterNextScreen()
        }
    }

    override fun onAdClick(provider: Int, price: Double) {}
}
