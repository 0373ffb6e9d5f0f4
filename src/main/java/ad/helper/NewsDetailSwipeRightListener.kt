/*
 * Handles the right-swipe news-detail ad and forwards nothing. On show it records the reading time
 * and the detail action, and on close it records the reading time again. It calls onAdDismissed
 * only when the ad was shown.
 */
package ad.helper

import android.app.Activity

/**
 * 新闻详情页右滑广告监听器
 */
class NewsDetailSwipeRightListener (private val activity: Activity) : AdListener {
    override fun onAdShow(provider: Int, price: Double) {
        AdHelper.recordOpenReadTime("NewsDetail_Swipe_Right")
        AdHelper.recordNewsDetailAction("NewsDetail_Swipe_Right")
    }

    override fun onAdClick(provider: Int, price: Double) {}
    override fun onAdClose(shown: Boolean) {
        AdHelper.recordOpenReadTime("NewsDetail_Swipe_Right")
        if (shown) {
            AdHelper.onAdDismissed(activity)
        }
    }

    override fun onAdPrepare() {}
}
