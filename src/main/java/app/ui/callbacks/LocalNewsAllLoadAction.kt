/*
 * Reads stored news filtered by a false flag and wraps each entry as a CommonNewsItem. It then
 * publishes the list through the view model's LiveData.
 */
package app.ui.callbacks

import com.talvodex.android.newstoday.model.NewsLiveData
import com.talvodex.android.newstoday.model.NewsModel

class LocalNewsAllLoadAction(
    private val viewModel: NewsViewModel,
    private val newsLiveData: NewsLiveData,
) {
    suspend operator fun invoke() {
        val localNews = viewModel.repository.getLocalNewsByFlag(false)

        val list: MutableList<NewsModel.CommonNewsItem> = mutableListOf()
        localNews.forEach { localNew ->
            list.add(NewsModel.CommonNewsItem(localNew))
        }
        // The news list is replaced rather than appended to, so an empty result clears it.
        newsLiveData.news = list
        // The flag is set before postValue, so it is already true when the post is delivered.
        viewModel.localLoaded = true
        viewModel.newsLiveData.postValue(newsLiveData)
    }
}
