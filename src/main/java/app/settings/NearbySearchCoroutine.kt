package app.settings

import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.network.req.LocationReq
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the server for the cities nearest a map position and hands them to [viewModel].cities; an
 * error gives no cities.
 */
class NearbySearchCoroutine(
    private val viewModel: CitySearchViewModel,
    private val latitude: Double,
    private val longitude: Double,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = UserApiHolder.request {
            getCityLocationList(LocationReq(latitude, longitude, "", "", "", ""))
        }
        val list = result.response?.takeIf { it.isCodeOk() }?.data?.list
        viewModel.cities.postValue(if (list == null) ArrayList() else ArrayList(list))
    }
}
