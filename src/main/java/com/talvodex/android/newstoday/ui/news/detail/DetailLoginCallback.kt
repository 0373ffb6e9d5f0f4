/*
 * Ad listener bound to one detail fragment and one target News. Showing the ad sets the fragment's
 * pendingAction to 1. Closing it with completed false opens that News in a detail screen.
 */
package com.talvodex.android.newstoday.ui.news.detail

import ad.helper.AdListener
import com.talvodex.android.newstoday.model.News
import app.newsdetail.NewsDetailLauncher

class DetailLoginCallback(
    private val fragment: BaseNewsDetailFragment<*>,
    private val news: News,
) : AdListener {
    override fun onAdPrepare() {}

    override fun onAdShow(slotId: Int, price: Double) {
        fragment.pendingAction = 1
    }

    override fun onAdClose(completed: Boolean) {
        if (completed) return
        // The fragment's source, search key, request and category are passed along, and its
        // current newsId is the origin, falling back to 0L when the fragment has no news.
        NewsDetailLauncher.openNewsDetail(
            fragment.requireActivity(),
            news,
            fragment.newsFrom,
            fragment.searchKey,
            fragment.requestParam,
            fragment.news?.newsId ?: 0L,
            fragment.categoryId
        )
    }

    override fun onAdClick(slotId: Int, price: Double) {}
}
