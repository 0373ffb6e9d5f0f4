package app.location

import ap.d0_2
import ap.f_2
import ap.q0_2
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
     * Must be assigned before launch(); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scope: d0_2

    fun launch(): Any {
        return f_2.a(scope, q0_2.b, {
            val locationResult = UserApiHolder.request {
                getCityByLocation(request)
            }
            val lookupResponse = locationResult.response?.data
            val err = locationResult.error

            // A request exception or missing data ends the lookup with null and stores nothing.
            if (err != null || lookupResponse == null) {
                return@a null
            }

            val actualCity = lookupResponse.city

            if (actualCity != null) {
                val lat = actualCity.lat
                val lng = actualCity.lng
                val iso = actualCity.iso

                try {
                    // The iso is stored only when a city matched; a failed write still returns the
                    // city.
                    MMKV.defaultMMKV().p("key_location_country", iso)
                } catch (e: Exception) {
                    // a failed write is ignored
                }
            }

            actualCity
        }, 2)
    }
}
