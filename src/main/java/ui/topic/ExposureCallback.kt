package ui.topic

import app.detail.cover.isDoubleTap

/**
 * The topic list reached its end: the next page of the topic loads (a double tap loads nothing).
 */
class ExposureCallback(private val fragment: TopicFragment) : () -> Unit {
    override fun invoke() {
        if (!isDoubleTap()) {
            fragment.viewModel.loadSpecial()
        }
    }
}
