/*
 * Sends a city to the user profile endpoint and, only when the call returns data with no error,
 * copies the same values into local user state through CityLocator. The request uses the city's
 * iso, while the local update uses the country argument.
 */
package app.location

import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.model.City
import com.talvodex.android.newstoday.network.req.UpdateCityReq

/**
 * 上传城市到用户档案 API Coroutine
 *
 * 逻辑：
 * 1. 构建上传请求（含 serviceCityId）
 * 2. 调用上传城市 API
 * 3. 成功后更新本地用户信息
 */
class UploadCityCoroutine(
    private val country: String,
    private val cityName: String,
    private val cityShow: String,
    private val city: City
) {

    /**
     * Suspends the caller until done; failures are dropped silently and nothing is returned, so
     * callers cannot tell whether the upload succeeded.
     */
    suspend fun launch() {
        val result = UserApiHolder.request {
            val updateCityRequest = UpdateCityReq(
                city.iso,
                cityName,
                cityShow,
                city.lat.toString(),
                city.lng.toString(),
                city.serviceCityId
            )
            updateCity(updateCityRequest)
        }
        val updateCityRsp = result.response?.data
        val err = result.error

        if (err == null && updateCityRsp != null) {
            // Coordinates are stringified here just as in the request, keeping both copies
            // identical.
            CityLocator.updateUserCity(
                country, cityName, cityShow,
                city.lat.toString(), city.lng.toString(), city.serviceCityId
            )
        }
    }
}
