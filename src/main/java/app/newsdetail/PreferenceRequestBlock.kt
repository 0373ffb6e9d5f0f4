/*
 * Builds a preference news request from the news item's category, the current load page and a
 * fixed 20, and sends it through the service.
 */
package app.newsdetail

import app.news.api.NewsApi
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.network.req.PreferenceNewsReq

class PreferenceRequestBlock(
    private val news: News,
    private val loadParam: LoadParamBean
) : Function1<NewsApi, Any> {
    override fun invoke(service: NewsApi): Any {
        val req = PreferenceNewsReq(news.categoryId, loadParam.page, 20)
        req.toString()
        return service.getPreferenceNews(req)
    }
}
