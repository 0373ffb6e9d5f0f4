/*
 * Wraps a caller's listener for the left-swipe news-detail ad. On show it forwards, then records
 * the reading time and the detail action. On close it forwards, records the reading time again,
 * and calls onAdDismissed if the ad was shown. Prepare is not forwarded.
 */
package ad.helper

import android.app.Activity

/**
 * 新闻详情页左滑广告监听器
 */
class NewsDetailSwipeLeftListener (private val adListener: AdListener?, private val activity: Activity) : AdListener {
    override fun onAdShow(provider: Int, price: Double) {
        adListener?.onAdShow(provider, price)
        AdHelper.recordOpenReadTime("NewsDetail_Swipe_Left")
        AdHelper.recordNewsDetailAction("NewsDetail_Swipe_Left")
    }

    override fun onAdClick(provider: Int, price: Double) {
        adListener?.onAdClick(provider, price)
    }

    override fun onAdClose(shown: Boolean) {
        adListener?.onAdClose(shown)
        AdHelper.recordOpenReadTime("NewsDetail_Swipe_Left")
        if (shown) {
            AdHelper.onAdDismissed(activity)
        }
    }

    override fun onAdPrepare() {}
}
