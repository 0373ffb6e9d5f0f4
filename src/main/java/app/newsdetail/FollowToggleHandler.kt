/*
 * Flips the follow flag of the host's current news when a non-null result arrives and hands the
 * item to the adapter; a null result or missing news does nothing.
 */
package app.newsdetail

import androidx.viewbinding.ViewBinding
import com.talvodex.android.newstoday.ui.news.detail.BaseNewsDetailFragment

class FollowToggleHandler(
    private val host: BaseNewsDetailFragment<ViewBinding>
) : Function1<Boolean?, Unit> {
    override fun invoke(followed: Boolean?) {
        if (followed != null) {
            host.news?.let {
                // Only 0 counts as unfollowed: 0 becomes 1, and any other value, such as 2,
                // becomes 0.
                if (it.followed == 0) {
                    it.followed = 1
                } else {
                    it.followed = 0
                }
                host.adapter?.updateFollowStatus(it)
            }
        }
    }
}
