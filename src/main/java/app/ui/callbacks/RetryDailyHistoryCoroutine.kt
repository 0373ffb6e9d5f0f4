/*
 * Counts one more retry, waits baseRetryDelay, then repeats requestNews with the same arguments.
 */
package app.ui.callbacks

import kotlinx.coroutines.delay

suspend fun NewsViewModel.retryDailyHistoryCoroutine(time: Long, count: Int, size: Int) {
    retryCount++
    delay(baseRetryDelay)
    requestNews(time, count, size)
}
