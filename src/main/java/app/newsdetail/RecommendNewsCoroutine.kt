/*
 * Posts the cached recommendations for a news item at once. It then maps the list type to a
 * numeric request type, using the given type or else the news item's own. It fetches more from the
 * network when fewer than 10 are cached or the type is weather.
 */
package app.newsdetail


import newsdetail.NewsDetailViewModel
import app.location.CityLocator
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.req.RecommendNewsReq

class RecommendNewsCoroutine(
    private val viewModel: NewsDetailViewModel,
    private val news: News,
    private val type: String?,
    private val keyWord: String?,
    private val categoryId: Int
) {
    suspend operator fun invoke() {
        val fetchRecommendList =
            viewModel.repository.getRecommendNew(news, type, keyWord ?: "") ?: emptyList()
        viewModel.headlineNews.postValue(fetchRecommendList)
        val realType = type ?: news.type
        // Example: a null type with news.type "media" gives 4, so the request carries mediaId;
        // unlisted types fall to 6.
        val requestType = when (realType) {
            "preference" -> 2
            "topic" -> 9
            "media" -> 4
            "follow" -> 3
            "local" -> 1
            "push", "today" -> 8
            "top" -> 8
            "hot_word" -> 8
            "pop_recommend" -> 8
            "weather" -> 10
            "search" -> 5
            else -> 6
        }
        if (fetchRecommendList.size < 10 || requestType == 10) {
            val request = RecommendNewsReq(requestType, 0, 10)
            // Only types 4, 2, 1 and 5 get an extra filter field; every other type sends the base
            // request.
            when (requestType) {
                4 -> request.mediaId = news.mediaId
                2 -> request.cid = categoryId
                1 -> request.city = CityLocator.getCityName()
                5 -> request.keyWord = keyWord
            }
            viewModel.requestRecommendNews(request, news, type, keyWord)
        }
    }
}
