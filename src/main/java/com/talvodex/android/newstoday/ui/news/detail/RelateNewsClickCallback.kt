/*
 * Ad listener that opens a clicked item after its ad closes, branching on the click source. For
 * CLICK_RELATE_NEWS it sets pendingAction to 3 and opens the payload as related news. Any other
 * source sets 1 and opens a regular detail screen.
 */
package com.talvodex.android.newstoday.ui.news.detail

import ad.helper.AdListener
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News
import app.newsdetail.NewsDetailLauncher

class RelateNewsClickCallback(
    private val source: ClickEvent,
    private val fragment: BaseNewsDetailFragment<*>,
    private val payload: Any,
) : AdListener {
    override fun onAdPrepare() {}

    override fun onAdShow(slotId: Int, price: Double) {
        fragment.pendingAction = if (source == ClickEvent.CLICK_RELATE_NEWS) 3 else 1
    }

    override fun onAdClose(completed: Boolean) {
        if (completed) return

        // The payload is cast to News in both branches, so a non-News payload throws
        // ClassCastException here.
        if (source == ClickEvent.CLICK_RELATE_NEWS) {
            NewsDetailLauncher.openRelateNews(fragment.requireActivity(), payload as News)
        } else {
            // The origin id falls back to 0L when the fragment has no news.
            NewsDetailLauncher.openNewsDetail(
                fragment.requireActivity(),
                payload as News,
                fragment.newsFrom,
                fragment.searchKey,
                fragment.requestParam,
                fragment.news?.newsId ?: 0L,
                fragment.categoryId
            )
        }
    }

    override fun onAdClick(slotId: Int, price: Double) {}
}
