/*
 * Fetches the local service list for the located city and, when the reply holds entries, stores
 * the whole reply as JSON in the default MMKV store under key_local_service. Failures are caught
 * and swallowed, so callers never see an exception.
 */
package app.ui.callbacks

import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.network.req.CityReq
import com.tencent.mmkv.MMKV
import app.location.CityLocator
import request.RequestPolicy
import util.GsonUtil
import java.util.concurrent.CancellationException

class LocalServicesFromNet{
    suspend operator fun invoke(){
        try {
            UserApiHolder.execute(UserApiHolder.requestFlow {
                // The request is built from the city-state name and service city id that
                // CityLocator gives at call time.
                getLocalServiceList(
                    CityReq(
                        CityLocator.getCityStateName(),
                        CityLocator.getServiceCityId()
                    )
                )
            }, RequestPolicy(true, { it is CancellationException }), { it.toString() }, {
                it.apply {
                    // An empty list leaves any earlier stored JSON in place.
                    if (list.isNotEmpty()) {
                        list.toString()
                        try {
                            MMKV.defaultMMKV()
                            val json = GsonUtil.getGson().toJson(it)
                            try {
                                MMKV.defaultMMKV().encode("key_local_service", json)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        } catch (e: Exception) {
                            e.toString()
                        }

                    }
                }
            })
        }catch (ex: Exception){
            ex.printStackTrace()
        }
    }
}
