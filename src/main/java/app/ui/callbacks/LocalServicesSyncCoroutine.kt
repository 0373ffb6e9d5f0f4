/*
 * Asks the api for local service data, using the city-state name and service city id that
 * CityLocator supplies.
 */
package app.ui.callbacks

import app.location.CityLocator
import app.news.api.NewsApi
import com.talvodex.android.newstoday.network.req.CityReq

// 同步本地城市服务数据
class LocalServicesSyncCoroutine {

    suspend fun run(api: NewsApi): Any? {
        val location = CityLocator.getCityStateName()
        val cityId = CityLocator.getServiceCityId()
        return api.fetchLocalServices(CityReq(location,cityId))
    }
}
