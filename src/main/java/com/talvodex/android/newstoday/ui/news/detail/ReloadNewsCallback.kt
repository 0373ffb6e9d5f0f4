/*
 * Ad listener that sets pendingAction to 0 when shown.
 */
package com.talvodex.android.newstoday.ui.news.detail

import ad.helper.AdListener

class ReloadNewsCallback(
    private val fragment: BaseNewsDetailFragment<*>,
) : AdListener {
    override fun onAdPrepare() {}

    override fun onAdShow(slotId: Int, price: Double) {
        fragment.pendingAction = 0
    }

    override fun onAdClose(completed: Boolean) {
        if (completed) return
        // Nothing reopens when the fragment's news is null.
        fragment.news?.let { fragment.openNewsLink(it, false) }
    }

    override fun onAdClick(slotId: Int, price: Double) {}
}
