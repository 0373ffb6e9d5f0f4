package app.newsdetail

import android.text.TextUtils
import com.talvodex.android.newstoday.network.req.DailyHistoryNewsReq
import com.talvodex.android.newstoday.network.req.LoadParamBean
import app.news.api.NewsApi

/**
 * Builds the daily history news request for the given [loadParam],
 * converting `maxTime` from milliseconds to seconds and passing 1 when
 * the loader has a request token, 0 otherwise.
 */
class DailyHistoryRequestLambda(private val loadParam: LoadParamBean) {
    /**
     * maxTime is in milliseconds and the request takes seconds, e.g. 90000 becomes 90.
     * TextUtils.isEmpty treats a null token as empty, giving 0.
     */
    operator fun invoke(api: NewsApi) = api.getDailyHistoryNews(
        DailyHistoryNewsReq(
            loadParam.maxTime / 1000,
            loadParam.reqToken,
            if (TextUtils.isEmpty(loadParam.reqToken)) 0 else 1
        )
    )
}
