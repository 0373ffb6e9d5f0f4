/*
 * Reads the stored weather alert and shows or hides the alert banner of the weather detail screen
 * to match it.
 */
package app.observers

import android.view.View
import com.talvodex.android.newstoday.ui.home.weather.WeatherDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.news.repository2.MMKVWeatherRepository

object AlertWeatherCoroutine {

    suspend fun run(activity: WeatherDetailActivity) {
        val alert = MMKVWeatherRepository.getWeatherAlert()
        // Only the view changes move to the main thread, which Android requires for touching
        // views; the repository read runs on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            val binding = activity.binding
            if (alert == null) {
                binding.weatherAlert.visibility = View.GONE
            } else {
                binding.weatherAlert.visibility = View.VISIBLE
                binding.weatherAlertText.text = alert.desc
                // Marks the text selected, which a TextView needs before it can marquee-scroll.
                binding.weatherAlertText.isSelected = true
            }
        }
    }
}
