package app.newsdetail

import com.talvodex.android.newstoday.model.ContinueNewsParameter
import com.talvodex.android.newstoday.model.PostContent
import com.talvodex.android.newstoday.network.req.CityNewsReq
import app.news.api.NewsApi

/**
 * Sets the city name on [parameter] and returns the city news request.
 */
class CityNewsFlowLambda(
    private val parameter: ContinueNewsParameter,
    private val content: PostContent,
    private val request: CityNewsReq
) {
    operator fun invoke(api: NewsApi): Any? {
        // cityName is set each time this runs, before the request is issued, even if the request
        // later fails.
        parameter.cityName = content.getArea3()
        return api.getCityNews(request)
    }
}
