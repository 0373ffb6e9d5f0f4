/*
 * Starts the local-service and weather loads concurrently, each only if its list is empty, and
 * reads current and next weather from MMKVWeatherRepository in the meantime. It then waits for the
 * loads that were started and posts loadingDone.
 */
package app.ui.callbacks

import app.news.repository2.MMKVWeatherRepository
import com.talvodex.android.newstoday.weather.data.WeatherInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadWeatherAndLocalService(mViewModel: NewsViewModel) {
    var localServiceJob: Deferred<Boolean>? = null
    if (mViewModel.localServiceList.isEmpty()) {
        localServiceJob = async {
            mViewModel.loadLocalService()
        }
    }
    var nextWeatherJob: Deferred<Boolean>? = null
    if (mViewModel.weatherInfoList().isEmpty()) {
        nextWeatherJob = async {
            mViewModel.loadWeather()
        }

    }
    mViewModel.currentWeather = MMKVWeatherRepository.getCurrentWeather()
    mViewModel.nextWeatherList = MMKVWeatherRepository.getNextWeather() as ArrayList<WeatherInfo>
    // A null job means that list was already filled, so nothing is awaited for it.
    localServiceJob?.await()
    nextWeatherJob?.await()
    // 加载完成
    mViewModel.loadingDone.postValue(true)
}
