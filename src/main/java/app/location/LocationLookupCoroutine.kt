/*
 * Looks up the city matching a location request on an IO-dispatched coroutine and resolves to the
 * first matching city, or null. An error or missing data yields null; otherwise the first city's
 * iso code is saved in default MMKV before that city is returned.
 */
package app.location

import com.talvodex.android.newstoday.model.City
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.network.req.LocationReq
import com.tencent.mmkv.MMKV

/**
 * 定位匹配 API Coroutine
 *
 * 逻辑：
 * 1. 调用定位匹配 API 获取匹配城市（含 serviceCityId）
 */
class LocationLookupCoroutine(private val request: LocationReq) {

    /**
     * Must be assigned before launch is called, since reading an unset lateinit property throws.
     */
    lateinit var scope: CoroutineScope

    fun launch(): Deferred<City?> {
        return scope.async(Dispatchers.IO) {
            val locationResult = UserApiHolder.request {
                getCityByLocation(request)
            }
            val lookupResponse = locationResult.response?.data
            val err = locationResult.error

            if (err != null || lookupResponse == null) {
                return@async null
            }

            // A null or empty list gives null and writes nothing to storage.
            val actualCity = lookupResponse.list?.firstOrNull()

            if (actualCity != null) {
                val lat = actualCity.lat
                val lng = actualCity.lng
                val iso = actualCity.iso

                try {
                    MMKV.defaultMMKV().encode("key_location_country", iso)
                } catch (e: Exception) {
                    // a failed write is ignored
                }
            }

            actualCity
        }
    }
}
