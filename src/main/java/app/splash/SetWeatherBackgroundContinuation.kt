/*
 * Delegates to the activity's setWeatherBackground, passing null and false, as a suspend call.
 */
package app.splash

import com.talvodex.android.newstoday.ui.splash.BaseSplashActivity

internal class SetWeatherBackgroundContinuation(private val activity: BaseSplashActivity) {

    suspend operator fun invoke() = activity.setWeatherBackground(null, false)
}
