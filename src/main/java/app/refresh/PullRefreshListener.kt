package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.coupon.ConsumeCategoryFragment

/**
 * Pull to refresh of an offer category's page: the page loads its offers again.
 */
class PullRefreshListener(private val fragment: ConsumeCategoryFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.requestRefresh()
    }
}
