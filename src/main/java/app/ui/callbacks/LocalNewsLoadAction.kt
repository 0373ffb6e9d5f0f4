/*
 * Reads all stored news and wraps each entry as a CommonNewsItem. It then publishes the list with
 * loadKey 2 through the view model's LiveData.
 */
package app.ui.callbacks

import com.talvodex.android.newstoday.model.NewsLiveData
import com.talvodex.android.newstoday.model.NewsModel

class LocalNewsLoadAction(
    private val viewModel: NewsViewModel,
    private val newsLiveData: NewsLiveData,
) {
    suspend operator fun invoke() {
        val localNews = viewModel.repository.getLocalNews()
        val commonNewsItems: MutableList<NewsModel.CommonNewsItem> = mutableListOf()
        localNews.forEach { localNew ->
            commonNewsItems.add(NewsModel.CommonNewsItem(localNew))
        }
        newsLiveData.apply {
            loadKey = 2
            // noNetWork is true only when nothing is stored: zero items give true, and one or more
            // give false.
            noNetWork = commonNewsItems.isEmpty()
            news = commonNewsItems
        }
        viewModel.localLoaded = true
        viewModel.newsLiveData.postValue(newsLiveData)
    }
}
