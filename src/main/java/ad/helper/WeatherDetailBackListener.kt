/*
 * Handles the weather-detail back ad. Show records the reading time and the detail action under
 * WeatherDetail_Back. Close records the reading time again, so the news-detail cooldown starts
 * from the close. onAdDismissed runs only when the ad was shown.
 */
package ad.helper

import android.app.Activity

/**
 * 天气详情页返回广告监听器
 */
class WeatherDetailBackListener (private val activity: Activity): AdListener{
    private val adListener: AdListener? = null
    override fun onAdShow(provider: Int, price: Double) {
        AdHelper.recordOpenReadTime("WeatherDetail_Back")
        AdHelper.recordNewsDetailAction("WeatherDetail_Back")
        adListener?.onAdShow(provider, price)
    }

    override fun onAdClick(provider: Int, price: Double) {
        adListener?.onAdClick(provider, price)
    }
    override fun onAdClose(shown: Boolean) {
        AdHelper.recordOpenReadTime("WeatherDetail_Back")
        if (shown) {
            AdHelper.onAdDismissed(activity)
        }
        adListener?.onAdClose(shown)
    }

    override fun onAdPrepare() {
        adListener?.onAdPrepare()
    }
}
