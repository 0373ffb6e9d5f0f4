/*
 * Holds the LiveData the weather detail screen observes. requestWeather fills the current, hourly
 * and daily weather from the repository on an IO coroutine. popupNews is posted from outside, by
 * PopupRecommendCoroutine.
 */
package app.observers

import androidx.lifecycle.MutableLiveData
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.weather.data.WeatherInfo
import app.detail.cover.AppDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.news.repository2.MMKVWeatherRepository
import app.ui.callbacks.FollowViewModel

class WeatherDetailViewModel : FollowViewModel() {

    val currentWeather = MutableLiveData<WeatherInfo>()

    val hourlyWeather = MutableLiveData<List<WeatherInfo>>()

    val dailyWeather = MutableLiveData<List<WeatherInfo>>()

    val popupNews = MutableLiveData<News>()

    fun requestWeather() {
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
        // postValue is used because this coroutine is off the main thread.
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            // CurrentWeather
            val curWeather = MMKVWeatherRepository.getCurrentWeather()
            curWeather?.apply {
                // A null current weather posts nothing and keeps the previous value.
                currentWeather.postValue(this)
            }
            // HourlyWeather
            val hourly = MMKVWeatherRepository.getTodayWeather() as ArrayList<WeatherInfo>
            // An empty hourly list is not posted, while the daily list below is posted even when
            // empty.
            if (hourly.isNotEmpty()) hourlyWeather.postValue(hourly)

            // DailyWeather
            val daily = MMKVWeatherRepository.getNextWeather() as ArrayList<WeatherInfo>
            dailyWeather.postValue(daily)
        }
    }
}
