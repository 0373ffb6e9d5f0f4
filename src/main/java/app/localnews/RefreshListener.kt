package app.localnews

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talvodex.android.newstoday.ui.me.follow.FollowedMediaActivity

/**
 * Pull to refresh of a list screen; kind picks the screen owner is. 0: a category feed
 * (PreferenceNewsFragment), 1: the followed publishers (FollowedMediaActivity), reloaded from the
 * database, 2: Today (TodayNewsFragment), 3: For You (ForYouFragment), 4: Following
 * (app.follow2.FollowFragment), 5: the local feed (LocalNewsFragment).
 */
class RefreshListener(private val owner: Any, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            0 -> (owner as PreferenceNewsFragment).requestRefresh()
            1 -> (owner as FollowedMediaActivity).viewModel.loadFollowedMedia()
            2 -> (owner as TodayNewsFragment).requestRefresh()
            3 -> (owner as ForYouFragment).scheduleRefresh()
            4 -> (owner as app.follow2.FollowFragment).scheduleScrollToTop()
            5 -> (owner as LocalNewsFragment).requestRefresh(0)
        }
    }
}
