/*
 * Bumps localRetryCount, pauses for retryDelay, then reloads local news at the same position.
 */
package app.ui.callbacks

import kotlinx.coroutines.delay

class RetryLocalNewsAction (
    private val viewModel: NewsViewModel,
    private val retryPosition: Int
) {
    suspend fun run() {
        viewModel.localRetryCount ++
        delay(viewModel.retryDelay)
        viewModel.loadLocalNews(retryPosition)
    }
}
