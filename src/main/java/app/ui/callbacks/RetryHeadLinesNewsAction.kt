/*
 * Bumps headLinesRetryCount before waiting retryDelay, then reloads headline news for the same
 * position.
 */
package app.ui.callbacks

import kotlinx.coroutines.delay

class RetryHeadLinesNewsAction (
    private val viewModel: NewsViewModel,
    private val retryPosition: Int
) {
    suspend fun run() {

        viewModel.headLinesRetryCount ++
        delay(viewModel.retryDelay)
        viewModel.loadHeadLinesNews(retryPosition)
    }
}
