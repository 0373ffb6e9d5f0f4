/*
 * Checks the weather screen and both home-screen widgets in Robolectric against the test server,
 * with Seattle saved as the current city before each test. The screen test reads the activity's
 * binding, switches the unit and then reloads the stored unit through WeatherConst and
 * CountryCityHelper. The widget tests create the widget through the shadow AppWidgetManager, wait
 * for its provider to fill the views and read the texts back. The news widget's title is compared
 * with the first news row of the Today feed on the main screen.
 */
package com.talvodex.android.newstoday.ui.home.weather

import android.appwidget.AppWidgetManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.localnews.TodayNewsFragment
import app.location.CityLocator
import app.location.CountryCityHelper
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.deskwidget.BigWeatherDeskWidget
import com.talvodex.android.newstoday.deskwidget.MinNewsDeskWidget
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.ui.MainActivity
import com.talvodex.android.newstoday.model.City
import com.talvodex.android.newstoday.weather.data.WeatherConst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.idleUntil
import kotlin.math.roundToInt

/**
 * The stored city's weather from the server: the weather screen with its unit switch, and the weather widget;
 * the news widget with the Today feed's news.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherTest {
    /** Seattle's current temperature in the server's sample data (°F). */
    private val seattleF = 14.0

    /**
     * No user is loaded here; only the server and the stored city are set up.
     */
    @Before
    fun setUp() {
        AppDriver.startServer()
        // Saved before any screen or widget is built, so each reads Seattle as the current city.
        CityLocator.saveCurrentCity(
            true,
            City("United States", "US", 47.6211, -122.3244, "Seattle", "Washington", "Seattle", "Washington", "", "98101", "1840021117"),
            false
        )
    }

    @Test
    fun weatherScreenShowsTheCitysWeatherAndTheUnitSwitchIsStored() {
        val screen = Robolectric.buildActivity(WeatherDetailActivity::class.java).setup().get()
        assertTrue(idleUntil { screen.binding.tvTemperature.text.isNotEmpty() })
        assertEquals("Seattle", screen.binding.tvCity.text.toString())
        // The sample value of 14.0 °F is shown without decimals.
        assertEquals("14", screen.binding.tvTemperature.text.toString())
        assertEquals("°F", screen.binding.tvUnit.text.toString())
        assertTrue(idleUntil { screen.binding.dailyList.childCount > 0 && screen.binding.hourlyList.childCount > 0 })
        val hour = (screen.binding.hourlyList.getChildAt(0) as TextView).text.toString()
        val day = (screen.binding.dailyList.getChildAt(0) as TextView).text.toString()
        // The row text is passed as the message, so a failure shows what was drawn.
        assertTrue(hour, hour.endsWith("°F") && !hour.contains("°°"))
        assertTrue(day, day.endsWith("°F") && !day.contains("°°"))

        screen.binding.actionUnit.performClick()
        assertEquals("°C", screen.binding.tvUnit.text.toString())
        // Worked through: (14 - 32) * 5 / 9 = -10, so "-10" is expected.
        assertEquals(((seattleF - 32) * 5 / 9).roundToInt().toString(), screen.binding.tvTemperature.text.toString())
        assertTrue((screen.binding.dailyList.getChildAt(0) as TextView).text.endsWith("°C"))

        // The choice is stored per country: reading the stored unit gives °C again.
        WeatherConst.changeUnit(0)
        CountryCityHelper.loadWeatherUnit()
        // In this test, the stored °C choice loads as 1.
        assertEquals(1, WeatherConst.weatherUnitF)
        // The unit is stored, so it is switched back; otherwise the other tests would start in °C.
        screen.binding.actionUnit.performClick() // back to °F for the other tests
        assertEquals("°F", screen.binding.tvUnit.text.toString())
    }

    @Test
    fun weatherWidgetUpdateFillsItsViews() {
        val manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())
        // Creating the widget runs its provider's update; the text fields fill once the weather
        // has loaded.
        val id = shadowOf(manager).createWidget(BigWeatherDeskWidget::class.java, R.layout.widget_big_weather)
        val text = { viewId: Int -> shadowOf(manager).getViewFor(id).findViewById<TextView>(viewId)!!.text.toString() }
        assertTrue(idleUntil { text(R.id.tv_widget_temp).isNotEmpty() })
        // The widget puts the value and the unit in one text, unlike the screen.
        assertEquals("14°F", text(R.id.tv_widget_temp))
        assertEquals("Seattle", text(R.id.tv_widget_city))
        assertTrue(text(R.id.tv_widget_range).contains("°"))
    }

    private fun Fragment.descendants(): List<Fragment> =
        childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }

    @Test
    fun newsWidgetShowsTheFirstNewsOfTheTodayFeed() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home fragment is the one tagged with the main screen's current fragment name.
        val home = main.supportFragmentManager.findFragmentByTag(main.currentFragmentName)!!
        val rows = {
            home.descendants().filterIsInstance<TodayNewsFragment>().firstOrNull()?.adapter?.currentList.orEmpty()
                .filterIsInstance<NewsModel.CommonNewsItem>()
        }
        // The feed must have news before the widget is made, so there is a first row to compare
        // against.
        assertTrue(idleUntil { rows().isNotEmpty() })
        val manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())
        val id = shadowOf(manager).createWidget(MinNewsDeskWidget::class.java, R.layout.widget_min_news)
        val title = { shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.tv_widget_title)!!.text.toString() }
        // Polled, because the widget may load its title after it has been created.
        assertTrue(idleUntil { title() == rows().first().news.title })
    }
}
