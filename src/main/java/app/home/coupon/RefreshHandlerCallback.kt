package app.home.coupon

import android.os.Handler
import android.os.Message

/**
 * Message 1 of an offer category's handler: the queued refresh requests are taken and the
 * category's offers load again from the first page.
 */
class RefreshHandlerCallback(private val fragment: ConsumeCategoryFragment) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 1) return false
        fragment.pendingRefreshes.clear()
        val category = fragment.category ?: return true
        fragment.binding?.swipeRefresh?.isRefreshing = true
        fragment.viewModel.hasMore = true
        fragment.viewModel.loadCoupons(category, emptyList(), true)
        return true
    }
}
