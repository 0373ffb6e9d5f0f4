package submit

import app.localnews.LocalNewsFragment

/**
 * Runs once the local list with a news put on top is shown: the list goes to its top, where that
 * news is.
 */
class NewsSubmitCallback(private val fragment: LocalNewsFragment) : Runnable {
    override fun run() {
        fragment.binding?.list?.scrollToPosition(0)
    }
}
