package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talvodex.android.newstoday.ui.news.hot.HotNewsActivity

/**
 * Pull to refresh of the hot news (kind 2): the list loads again from the first page.
 */
class RefreshListener(private val activity: HotNewsActivity, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.viewModel.getTopNews(0)
    }
}
