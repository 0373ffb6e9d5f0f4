/*
 * Fetches consume categories from NewsApi for the city name and service city id that CityLocator
 * reports.
 */
package app.ui.callbacks

import com.talvodex.android.newstoday.network.req.CityReq
import app.news.api.NewsApi
import app.location.CityLocator

class ConsumeCategoryRequestJob(
    private val api: NewsApi
) {
    suspend fun run() =
        api.fetchConsumeCategories(CityReq(CityLocator.getCityStateName(), CityLocator.getServiceCityId()))
}
