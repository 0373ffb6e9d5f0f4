package app.localnews

import android.view.View
import app.detail.cover.isDoubleTap

/**
 * What the For You page (ForYouFragment) hands to its notice row, its list end and its
 * no-network view.
 */

/** The notice row's retry: For You loads again. */
class TodayRefreshAction(private val fragment: ForYouFragment) : () -> Unit {
    override fun invoke() {
        fragment.scheduleRefresh()
    }
}

/** The list reached its end: the next For You page loads (a double tap loads nothing). */
class ImpressionCallback(private val fragment: ForYouFragment) : () -> Unit {
    override fun invoke() {
        if (!isDoubleTap()) {
            fragment.viewModel.loadNews(1)
        }
    }
}

/** The no-network view's retry (kind 0): For You loads again. */
class RetryListener(private val fragment: ForYouFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.scheduleRefresh()
    }
}
