/*
 * Function object that calls NewsApi.getNewestNews and hands back its result untyped, as Any.
 */
package app.push.receiver

import app.news.api.NewsApi
import com.talvodex.android.newstoday.network.req.NewestReq2

internal object NewestRequestLambda : (NewsApi) -> Any {

    override fun invoke(newsApi: NewsApi): Any {
        return newsApi.getNewestNews(
            NewestReq2("")
        )
    }

}
