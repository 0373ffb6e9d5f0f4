package pinned

import app.localnews.TodayNewsFragment

/**
 * Runs once the Today list with a pinned post is shown: the list scrolls to the post's position.
 */
class PinnedNewsSubmitCallback(
    private val fragment: TodayNewsFragment,
    private val position: Int
) : Runnable {
    override fun run() {
        fragment.binding?.list?.scrollToPosition(position)
    }
}
