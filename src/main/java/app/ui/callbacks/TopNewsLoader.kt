/*
 * Loads the top-news tab: a non-empty cached list is posted directly; otherwise hot news is
 * requested, saved with type top, reread from the repository, cached and posted.
 */
package app.ui.callbacks

import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.rsp.TopNewsResp

class TopNewsLoader(private val viewModel: NewsDbViewModel, private val tabId: Int) {

    suspend fun load() {
        val newsList = viewModel.newsCache[tabId]
        if (!newsList.isNullOrEmpty()) {
            viewModel.newsListLiveData.postValue(newsList)
            return
        }
        val newsRes = UserApiHolder.request {
            getHotNews(HashMap<String, Any>().apply {
                put("token", "")
                put("scene", 2)
            })
        }
        val newsBaseRsp = newsRes.response
        // On a request error or no response, the database's top news list is posted instead, and
        // nothing is cached.
        if (newsRes.error != null || newsBaseRsp == null) {
            val newestNews = viewModel.newsRepository.db.newsDao().getTopNewsList()
            viewModel.newsListLiveData.postValue(newestNews)
            return
        }
        // A response without data or without a list returns without posting anything.
        val newsRsp = newsBaseRsp.data ?: return
        val news = newsRsp.list ?: return
        val ndb = news.size
        val realNewsList = arrayListOf<News>()
        // in case list size is larger than pool size

        val pickedSubList = news.subList(0, if (news.size <= viewModel.poolSize - 1) news.size else viewModel.poolSize)
        pickedSubList.forEach {
            it.newsType = it.mediaId.toString()
            it.type = "top"
            viewModel.newsRepository.saveNews(it)
            viewModel.newsRepository.getNewsByNewsId(it.newsId)?.let { news -> realNewsList.add(news) }
        }

        viewModel.newsCache[tabId] = realNewsList
        viewModel.newsListLiveData.postValue(realNewsList)
    }

}
