/*
 * Loads news for a media tab: a non-empty cached list for the tab is posted as is; otherwise the
 * first page of the media's news is fetched, saved, reread from the repository, cached and posted.
 */
package app.ui.callbacks

import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.MediaDetailModel
import com.talvodex.android.newstoday.network.req.NewsMediaPageReq
import com.talvodex.android.newstoday.network.rsp.NewsMediaPageRsp

class MediaNewsLoader(private val viewModel: NewsDbViewModel, private val tabId: Int, private val headerItem: MediaDetailModel.MediaHeaderItem) {

    suspend fun load() {
        val newsList = viewModel.newsCache[tabId]
        if (newsList != null && newsList.isNotEmpty()) {
            viewModel.newsListLiveData.postValue(newsList)
            return
        }

        val newsRes = UserApiHolder.request {
            getNewsMediaPage(NewsMediaPageReq(headerItem.newsMedia.mediaId, 1, 3))
        }
        val newsRsp = newsRes.response?.data
        val news = newsRsp?.list
        // A request error or a missing or empty list returns without posting, so observers keep
        // their last value.
        if (newsRes.error != null || news.isNullOrEmpty()) return
        val realNewsList = arrayListOf<News>()
        // in case list size is larger than pool size
        val pickedSubList = news.subList(0, if (news.size <= viewModel.poolSize - 1) news.size else viewModel.poolSize)
        pickedSubList.forEach {
            it.newsType = it.mediaId.toString()
            it.type = "follow"
            viewModel.newsRepository.saveNews(it)
            // Only items the repository returns after saving are posted, so the list can be
            // shorter than the fetched page.
            viewModel.newsRepository.getNewsByNewsId(it.newsId)?.let { news -> realNewsList.add(news) }
        }
        viewModel.newsCache[tabId] = realNewsList
        viewModel.newsListLiveData.postValue(realNewsList)
    }

}
