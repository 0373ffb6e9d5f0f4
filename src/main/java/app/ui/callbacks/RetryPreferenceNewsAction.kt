/*
 * Counts a preference retry, waits retryDelay, then reloads that category at that position; a
 * cancel during the wait leaves the count raised.
 */
package app.ui.callbacks

import com.talvodex.android.newstoday.network.rsp.NewsCategory
import kotlinx.coroutines.delay

class RetryPreferenceNewsAction(
    private val viewModel: NewsViewModel,
    private val category: NewsCategory,
    private val position: Int
) {
    suspend fun run() {

        viewModel.preferenceRetryCount ++
        delay(viewModel.retryDelay)
        viewModel.loadNews(category, position)
    }
}
