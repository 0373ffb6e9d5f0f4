package app.newsdetail

import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.network.req.TodayNewsReq
import app.news.api.NewsApi

/**
 * Builds the today news request for the given [channel] and [page],
 * using the request token of [loadParam].
 */
class TodayNewsRequestLambda(
    private val channel: String, private val page: Int, private val loadParam: LoadParamBean
) {
    /**
     * reqToken is read on each call, so the loader's latest token is sent.
     */
    operator fun invoke(api: NewsApi) =
        api.getDailyTopNews(TodayNewsReq(channel, page, loadParam.reqToken))
}
