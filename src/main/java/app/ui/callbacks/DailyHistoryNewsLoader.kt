/*
 * Loads the daily-history news for one timestamp, wraps each item as a CommonNewsItem and posts
 * the filled NewsLiveData through the view model.
 */
package app.ui.callbacks

import com.talvodex.android.newstoday.model.NewsLiveData
import com.talvodex.android.newstoday.model.NewsModel

class DailyHistoryNewsLoader(
    private val viewModel: NewsViewModel,
    private val timestamp: Long,
    private val liveData: NewsLiveData
) {
    suspend fun run() {
        val historyNews = viewModel.repository.getDailyHistoryNewsCache(timestamp)
        val ids = historyNews.map { it.newsId }
        // Full items are fetched by the ids taken from the cached entries.
        val news = viewModel.repository.getDailyHistorySingleNews(timestamp, ids)
        val realNews = mutableListOf<NewsModel.CommonNewsItem>()
        news.forEach {
            val realNewsItem = NewsModel.CommonNewsItem(it)
            realNews.add(realNewsItem)
        }
        liveData.apply {
            this.loadKey = 2
            // An empty result, whatever its cause, is flagged as noNetWork.
            this.noNetWork = realNews.isEmpty()
            this.news = realNews
        }
        viewModel.isDailyHistoryLoaded = true
        viewModel.newsLiveData.postValue(liveData)
    }
}
