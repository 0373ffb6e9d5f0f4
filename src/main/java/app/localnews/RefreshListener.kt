package app.localnews

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talvodex.android.newstoday.ui.me.follow.FollowedMediaActivity

/**
 * Pull to refresh of a list screen; kind picks the screen owner is. 1: the followed publishers
 * (FollowedMediaActivity), reloaded from the database. Kind 0 (PreferenceNewsFragment) comes in
 * with that fragment.
 */
class RefreshListener(private val owner: Any, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            1 -> (owner as FollowedMediaActivity).viewModel.loadFollowedMedia()
        }
    }
}
