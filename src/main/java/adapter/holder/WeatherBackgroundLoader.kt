/*
 * Sets the weather background image for the given weather info. It reads the stored background URL
 * for the weather description and the night flag, then loads that URL, or shows a bundled image
 * when no URL is stored.
 */
package adapter.holder

import androidx.appcompat.widget.AppCompatImageView
import app.init.ImageLoader
import app.news.repository2.MMKVWeatherRepository
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.weather.data.WeatherInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

suspend fun loadWeatherBackground(weatherInfo: WeatherInfo, imageView: AppCompatImageView) {
    // If the weather has no description, the function returns early and the image view stays
    // unchanged.
    val weatherName = weatherInfo.weather?.description ?: return
    val weatherBackgroundUrl = MMKVWeatherRepository.getWeatherBackground(
        weatherName, weatherInfo.isNightBackgroundFromNet
    )
    // The image work is launched on a new main-thread scope, so the view is touched on the UI
    // thread. This suspend function returns without waiting for the load.
    MainScope().launch {
        if (!weatherBackgroundUrl.isNullOrEmpty()) {
            ImageLoader.with(imageView)
                .load(weatherBackgroundUrl)
                .error(R.drawable.bg_realistic_weather_1)
                .into(imageView)
        } else {
            imageView.setImageResource(R.drawable.bg_realistic_weather_1)
        }
    }
}
