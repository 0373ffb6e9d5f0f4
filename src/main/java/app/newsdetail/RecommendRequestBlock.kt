/*
 * Sends the prepared recommend request through the given service and returns whatever that
 * endpoint call yields.
 */
package app.newsdetail

import app.news.api.NewsApi
import com.talvodex.android.newstoday.network.req.RecommendNewsReq

class RecommendRequestBlock(
    private val request: RecommendNewsReq
) : Function1<NewsApi, Any> {
    override fun invoke(service: NewsApi): Any {
        return service.getRecommendNews(request)
    }
}
