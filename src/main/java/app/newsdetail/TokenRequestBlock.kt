/*
 * Builds the schedule news parameter map from the service, adds only the load token and no topic
 * id, and returns the endpoint's result.
 */
package app.newsdetail

import app.election.holder.ParamUtils
import app.news.api.NewsApi
import com.talvodex.android.newstoday.network.req.LoadParamBean

class TokenRequestBlock(
    private val loadParam: LoadParamBean
) : Function1<NewsApi, Any> {
    override fun invoke(service: NewsApi): Any {
        val requestFlow = ParamUtils.createParamMap(service)
        requestFlow["token"] = loadParam.reqToken
        return service.getScheduleNews(requestFlow)
    }
}
