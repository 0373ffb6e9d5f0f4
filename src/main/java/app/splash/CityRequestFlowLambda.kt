package app.splash

import app.location.CityLocator
import app.news.api.NewsApi
import com.talvodex.android.newstoday.network.req.CityReq

internal object CityRequestFlowLambda : Function1<NewsApi, ConsumeCategoryRequest> {
    /**
     * Builds the category request from the located city state name and the service city id.
     */
    override fun invoke(it: NewsApi) = it.getConsumeCategories(
        CityReq(
            CityLocator.getCityStateName(),
            CityLocator.getServiceCityId2()
        )
    )
}
