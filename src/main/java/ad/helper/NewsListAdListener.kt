/*
 * Handles the news-list ad. On show it records the reading time and the detail action; on close it
 * records the reading time again and calls onAdDismissed after a shown ad.
 */
package ad.helper

import android.app.Activity

/**
 * 新闻列表广告监听器
 */
class NewsListAdListener (private val activity: Activity) : AdListener {
    override fun onAdShow(provider: Int, price: Double) {
        AdHelper.recordOpenReadTime("NewsList")
        AdHelper.recordNewsDetailAction("NewsList")
    }

    override fun onAdClick(provider: Int, price: Double) {}

    override fun onAdClose(shown: Boolean) {
        AdHelper.recordOpenReadTime("NewsList")
        if (shown) {
            AdHelper.onAdDismissed(activity)
        }
    }
    override fun onAdPrepare() {}
}
