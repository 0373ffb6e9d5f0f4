/*
 * Refresh callback that passes the request to the fragment's scheduleRefresh.
 */
package ui.topic

class RefreshCallback(private val fragment: TopicFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.scheduleRefresh()
    }
}
