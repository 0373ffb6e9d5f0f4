/*
 * Loads the weather image URL into the activity's weather background view with Glide, which is
 * bound to that view's lifecycle. The same fallback drawable is shown while the image loads and
 * when the load fails, and into() starts the load without waiting for the image.
 */
package app.splash

import com.bumptech.glide.Glide
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.splash.BaseSplashActivity

/** 加载天气背景图 */
internal class SetWeatherBackgroundCoroutine(
    private val activity: BaseSplashActivity,
    private val weatherUrl: String
) {

    suspend operator fun invoke() =
        Glide.with(activity.binding.imgWeatherBackground).load(weatherUrl)
            .placeholder(R.drawable.weather_background_null)
            .error(R.drawable.weather_background_null)
            .into(activity.binding.imgWeatherBackground)
}
