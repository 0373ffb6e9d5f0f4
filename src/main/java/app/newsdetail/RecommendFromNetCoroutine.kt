/*
 * Handles one page of network recommendations for a news item. It resets each item's id, saves the
 * page to the repository under the news, keyword and type, and then rereads the stored list. With
 * fewer than 10 stored items and a later page available it requests again; otherwise it posts the
 * stored list to headlineNews.
 */
package app.newsdetail


import newsdetail.NewsDetailViewModel
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.req.PageResponse
import com.talvodex.android.newstoday.network.req.RecommendNewsReq

class RecommendFromNetCoroutine(
    private val viewModel: NewsDetailViewModel,
    private val news: News,
    private val type: String?,
    private val keyWord: String?,
    private val request: RecommendNewsReq
) {
    suspend operator fun invoke(result: PageResponse<News>) {
        val newsList = result.list
        if (newsList != null) {
            newsList.forEach { it.resetNewsId() }
            viewModel.repository.saveNetworkRecommendNews(newsList, news, keyWord ?: "", type)
        }
        val fetchRecommendList =
            viewModel.repository.getRecommendNew(news, type, keyWord ?: "") ?: emptyList()

        // Example: 7 stored items, nextPage 3 and pageKey 2 trigger another request; with nextPage
        // 2, the 7 items are posted.
        if (fetchRecommendList.size < 10) {
            if (result.nextPage > request.pageKey) {
                viewModel.requestRecommendNews(request, news, type, keyWord)
            } else {
                viewModel.headlineNews.postValue(fetchRecommendList)
            }
        } else {
            viewModel.headlineNews.postValue(fetchRecommendList)
        }
    }
}
