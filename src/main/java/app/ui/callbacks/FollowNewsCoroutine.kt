/*
 * Wraps each cached follow item as a common news item, stores them in the data with load key 2 and
 * an empty-list no-network flag, marks follow loaded, then posts it.
 */
package app.ui.callbacks

import com.talvodex.android.newstoday.model.NewsLiveData
import com.talvodex.android.newstoday.model.NewsModel

suspend fun NewsViewModel.loadFollowNews(data: NewsLiveData) {
    val modelList = repository.getFollowCacheNews().map {
        NewsModel.CommonNewsItem(it)
    }

    data.apply {
        loadKey = 2
        noNetWork = modelList.isEmpty()
        news = modelList
    }
    followLoaded = true;
    liveNews.postValue(data)
}
