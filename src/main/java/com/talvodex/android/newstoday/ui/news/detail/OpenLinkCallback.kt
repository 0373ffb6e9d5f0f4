/*
 * Ad listener for the read-more ad shown after an HTML link click. Showing the ad sets
 * pendingAction to 2.
 */
package com.talvodex.android.newstoday.ui.news.detail

import ad.helper.AdListener
import androidx.fragment.app.FragmentActivity

class OpenLinkCallback(
    private val fragment: BaseNewsDetailFragment<*>,
    private val activity: FragmentActivity,
) : AdListener {
    override fun onAdPrepare() {}

    override fun onAdShow(slotId: Int, price: Double) {
        fragment.pendingAction = 2
    }

    override fun onAdClose(completed: Boolean) {
        if (completed) return
        // Nothing opens when linkNews is null by the time the ad closes.
        val linkNews = fragment.linkNews ?: return
        activity.startActivity(NewsLinkActivity.newIntent(activity, linkNews, "HtmlLink", false))
    }

    override fun onAdClick(slotId: Int, price: Double) {}
}
