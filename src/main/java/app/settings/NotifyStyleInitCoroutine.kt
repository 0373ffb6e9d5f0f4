/*
 * Fills the notification settings preview in order: it applies the current style, then loads the
 * top news item, the city name and the current weather into the activity's views. Repository reads
 * run on the IO dispatcher, but each is awaited at once, so the steps stay in sequence and view
 * updates resume in the calling coroutine.
 */
package app.settings

import app.detail.cover.loadNewsImage
import app.location.CityLocator
import app.news.repository2.MMKVWeatherRepository
import com.talvodex.android.newstoday.ui.settings.NotifySettingsActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Coroutine initialization handler for NotifySettingsActivity
 */
class NotifyStyleInitCoroutine(
    private val activity: NotifySettingsActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Read the stored notification style; the value is not used here
        try {
            MMKV.defaultMMKV().decodeInt("key_resident_notify_style")
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().decodeInt("key_resident_notify_style")
        } catch (e: Exception) {
            e.toString()
        }
        activity.switchStyle()

        // Load news
        val news = scope.async(Dispatchers.IO) {
            activity.newsRepository.getFirstTopNews()
        }.await()

        // With no news, the title and cover keep whatever they showed before.
        news?.let {
            activity.binding.tvNewsTitle.text = it.title
            if (it.hasCover()) {
                activity.binding.ivNewsCover.loadNewsImage(
                    null,
                    it,
                    null
                )
            }
        }

        // Load city
        activity.binding.tvCity.text = CityLocator.getCityName()

        // Load weather
        scope.async(Dispatchers.IO) {
            MMKVWeatherRepository.getCurrentWeather()
        }.await()?.let { weather ->
            activity.binding.ivWeather.setImageResource(weather.resId)
            // Without main data the weather icon is still set, but the temperature text is left
            // unchanged.
            weather.main?.let { main ->
                activity.binding.tvTemperature.text = main.rangTempDes
            }
        }
    }
}
