package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import com.talvodex.android.newstoday.weather.data.WeatherInfo
import kotlinx.coroutines.launch

/**
 * State of the splash screen: the ad wait ([progress] in ms, [loading] once an ad is ready or both
 * ad loads ended), [ready] once the user is registered or refreshed (or the 9 s fallback passed),
 * and the cached weather for the background.
 */
class SplashViewModel : ViewModel() {
    val progress = MutableLiveData<Int>()
    val loading = MutableLiveData<Boolean>()
    val ready = MutableLiveData<Boolean>()
    val weatherLiveData = MutableLiveData<WeatherInfo?>()

    /** Registers or refreshes the user; [ready] is set at the latest after 9 s. */
    fun loadUser() {
        viewModelScope.launch { LoadUserDelayContinuation(this@SplashViewModel)() }
        viewModelScope.launch(AppDispatchers.exceptionHandler) { LoadUserContinuation(this@SplashViewModel)() }
    }

    /** Posts the cached current weather to [weatherLiveData]. */
    fun loadWeather() {
        viewModelScope.launch(AppDispatchers.exceptionHandler) { loadWeatherCoroutine(this@SplashViewModel) }
    }
}
