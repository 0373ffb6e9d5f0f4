/*
 * Handles taps in the temperature-unit popup: MENU_F selects unit 0 and MENU_C selects unit 1.
 * Each one logs an event, applies the unit to WeatherConst, saves it, then reports it to
 * onUnitChanged, in that order. Other menu values, and taps while the activity is finishing, do
 * nothing.
 */
package app.pop

import androidx.appcompat.app.AppCompatActivity
import app.detail.cover.AnalyticsTracker
import app.location.CountryCityHelper.saveWeatherUnit
import com.talvodex.android.newstoday.weather.data.WeatherConst

class WeatherUnitMenuListener(
    private val activity: AppCompatActivity,
    private val onUnitChanged: ((Int) -> Unit)
) : ToolbarPopup.OnItemClickListener{

    override fun onItemClick(menu: ToolbarMenu) {
        // Activity 已关闭时不处理
        if (activity == null || activity.isFinishing) {
            return
        }
        when (menu) {
            ToolbarMenu.MENU_F -> {
                AnalyticsTracker.logEvent("Weather_Setting_Fahrenheit_Click")
                WeatherConst.changeUnit(0)
                saveWeatherUnit(0)
                onUnitChanged(0)
            }
            ToolbarMenu.MENU_C -> {
                AnalyticsTracker.logEvent("Weather_Setting_Centigrade_Click")
                WeatherConst.changeUnit(1)
                saveWeatherUnit(1)
                onUnitChanged(1)
            }
            else -> {}
        }
    }

}
