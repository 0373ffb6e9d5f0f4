package com.talvodex.android.newstoday.ui.home.news

import app.news.api.UserApiHolder
import app.news.repository.NewsRepository
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.rsp.DailyTrendingNewsInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the day's trends with the loading dialog up. Each story is saved and read back from the
 * local store (the detail screen opens it from there); an error leaves the list empty.
 */
suspend fun loadDailyTrends(activity: TopDailyTrendsDetailActivity) {
    if (!activity.viewModel.isShowing()) {
        activity.viewModel.showDialog(activity.supportFragmentManager)
    }
    val trends = withContext(Dispatchers.IO) {
        val repository = NewsRepository.instance
        val list = ArrayList<DailyTrendingNewsInfo>()
        val (response, error) = UserApiHolder.request { getDailyTrendingNews(HashMap()) }
        if (error == null && response != null) {
            val requestId = response.requestId ?: ""
            response.data?.keywordsList?.forEach { item ->
                val news = ArrayList<News>()
                item.list?.forEach { info ->
                    info.requestId = requestId
                    info.newsType = info.mediaId.toString()
                    info.type = "daily_trends"
                    repository.saveNews(info)
                    repository.getNewsByNewsId(info.newsId)?.let {
                        it.requestId = requestId
                        news.add(it)
                    }
                }
                list.add(DailyTrendingNewsInfo(item.keywords, item.hot, news))
            }
        }
        list
    }
    with(activity) { updateTrends(trends) }
}
