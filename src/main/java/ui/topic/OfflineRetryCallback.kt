/*
 * Retry action for the offline view that reloads the view model unless isDoubleTap reports a
 * double tap.
 */
package ui.topic

import app.detail.cover.isDoubleTap

class OfflineRetryCallback(private val fragment: TopicFragment) : Function0<Unit> {
    override fun invoke() {
        if (!isDoubleTap()) {
            fragment.viewModel.reload()
        }
    }
}
