/*
 * Marks one news item as read in the view model's repository, then stores the current wall-clock
 * time as its read time.
 */
package app.newsdetail


import newsdetail.NewsDetailViewModel
import com.talvodex.android.newstoday.model.News

class MarkNewsReadJob(
    private val viewModel: NewsDetailViewModel,
    private val news: News,
) {
    suspend fun run() {
        viewModel.repository.markRead(news.newsId)
        val now = System.currentTimeMillis()
        viewModel.repository.updateReadTime(news.newsId, now)
    }
}
