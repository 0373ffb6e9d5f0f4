/*
 * Reads the current weather from MMKV on the IO dispatcher, with the app's exception handler, and
 * posts it to the splash view model.
 */
package app.splash

import app.detail.cover.AppDispatchers
import app.news.repository2.MMKVWeatherRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadWeatherCoroutine(viewModel: SplashViewModel) {
    withContext(Dispatchers.IO + AppDispatchers.exceptionHandler) {
        val localWeather = MMKVWeatherRepository.getCurrentWeather()
        // postValue is needed because this runs off the main thread.
        viewModel.weatherLiveData.postValue(localWeather)
    }
}
