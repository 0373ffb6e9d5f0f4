/*
 * Counts one retry, waits viewModel.retryDelay, then calls loadNews again for the same position.
 */
package app.ui.callbacks

import kotlinx.coroutines.delay

class RetryForYouNewsAction (
    private val viewModel: NewsViewModel,
    private val retryPosition: Int
) {
    suspend fun run() {
        viewModel.forYouRetryCount ++
        delay(viewModel.retryDelay)
        viewModel.loadNews(retryPosition)
    }
}
