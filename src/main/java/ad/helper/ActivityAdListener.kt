package ad.helper

import android.app.Activity

/**
 * Activity 广告监听器
 */
class ActivityAdListener (private val activity: Activity, private val adListener: AdListener?) : AdListener {
    override fun onAdShow(provider: Int, price: Double) {
        adListener?.onAdShow(provider, price)
    }
    /**
     * Only onAdShow and onAdClose are forwarded. Click and prepare never reach adListener.
     */
    override fun onAdClick(provider: Int, price: Double) {}
    override fun onAdClose(shown: Boolean) {
        adListener?.onAdClose(shown)
        if (shown) {
            AdHelper.onAdDismissed(activity)
        }
    }
    override fun onAdPrepare() {}
}
