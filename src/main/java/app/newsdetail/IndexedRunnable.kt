package app.newsdetail

/**
 * A task the html article page posts on its handler. Kind 3 asks the handler for the next tick of
 * the voice player's progress.
 */
class IndexedRunnable(private val fragment: NewsContentHtmlFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) {
            fragment.mainHandler.sendEmptyMessage(0)
        }
    }
}
