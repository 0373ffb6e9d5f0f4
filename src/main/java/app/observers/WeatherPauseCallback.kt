/*
 * Marks the activity's popup not ready and hides its notice, whatever isBackground is; a null
 * popup or notice manager is skipped.
 */
package app.observers

import com.talvodex.android.newstoday.ui.home.weather.WeatherDetailActivity

class WeatherPauseCallback(private val activity: WeatherDetailActivity) : (Boolean) -> Unit {
    override fun invoke(isBackground: Boolean) {
        activity.popup?.isReady = false
        activity.noticeManager?.hide()
    }
}
