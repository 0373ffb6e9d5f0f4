/*
 * Measures the fragment's web view without size constraints and passes the measured height back to
 * it; skipped when binding is null.
 */
package app.newsdetail

class MeasureWebHeightCoroutine(
    private val fragment: NewsContentWebFragment
) {
    operator fun invoke() {
        fragment.binding?.run {
            webView.measure(0, 0)
            val webContentHeight = webView.measuredHeight
            webView.setMeasureWebViewContentHeight(webContentHeight)
        }
    }
}
