/*
 * Asks the fragment's adapter, when present, to show all lines.
 */
package app.newsdetail

class WebViewReleaseAction(
    private val fragment: NewsContentWebFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.adapter?.showAllLines()
    }
}
