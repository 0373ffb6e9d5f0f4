/*
 * Builds the consume-category request from the locator's city state name and service city id, and
 * returns the API's Deferred without awaiting it.
 */
package app.splash

import app.location.CityLocator
import app.news.api.NewsApi
import com.talvodex.android.newstoday.network.req.CityReq
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import com.talvodex.android.newstoday.network.rsp.ConsumeCategoryResp
import kotlinx.coroutines.Deferred

internal object CityRequestFlowLambda : Function1<NewsApi, Deferred<BaseResponse<ConsumeCategoryResp>>> {
    /**
     * Both city values are read again on each invoke.
     */
    override fun invoke(it: NewsApi) = it.getConsumeCategories(
        CityReq(
            CityLocator.getCityStateName(),
            CityLocator.getServiceCityId()
        )
    )
}
