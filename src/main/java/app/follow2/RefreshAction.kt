/*
 * Refresh callback that just asks the fragment to scroll to top.
 */
package app.follow2

class RefreshAction(private val fragment: FollowFragment) : () -> Unit {
    override fun invoke() {
        fragment.scheduleScrollToTop()
    }
}
