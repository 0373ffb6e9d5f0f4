package callback

import com.talvodex.android.newstoday.ui.news.hot.HotNewsActivity
import databinding.ActivityHotNewsBinding

/**
 * Runs once a hot-news list is on screen: the refresh spinner stops (kind 2, the hot news).
 */
class DelayedPosition(private val activity: HotNewsActivity, private val kind: Int) : Runnable {
    override fun run() {
        (activity.binding as? ActivityHotNewsBinding)?.swipeRefresh?.isRefreshing = false
    }
}
