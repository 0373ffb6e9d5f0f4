/*
 * Drives the main screen under Robolectric against the shared news server, which the class starts
 * once before any of its tests. Each test builds MainActivity, takes the shown tab fragment by the
 * activity's current fragment name, and searches that tab's nested child fragments for the feed
 * fragment it holds. Every check polls with idleUntil until the asynchronous loads land, rather
 * than waiting a fixed time. The local test signs in and stores its city before it builds the
 * activity.
 */
package app.localnews

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import start.drawnRows
import start.idleUntil
import start.shownTexts
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main screen's home tabs load the stand-in server's news. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            FeedTestServer.start()
        }
    }

    /**
     * Depth-first walk: each child fragment comes before its own children, so a feed nested two
     * levels down is still found. A fragment with no children gives an empty list.
     */
    private fun Fragment.descendants(): List<Fragment> =
        childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }

    @Test
    fun todayTabShowsTheDaysNews() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag(activity.currentFragmentName)!!
        val today = { home.descendants().filterIsInstance<TodayNewsFragment>().firstOrNull() }
        assertTrue(idleUntil {
            today()?.adapter?.currentList.orEmpty().any { it is NewsModel.CommonNewsItem }
        })

        // The calendar draws this month's days; a tap on the 1st selects that day's tab.
        val daily = (home as app.ui.callbacks.HomeDailyFragment).binding!!
        daily.ivCalendar.performClick()
        val calendar = { home.childFragmentManager.fragments.filterIsInstance<ui.dialog.HomeCalendarDialog>().firstOrNull() }
        val days = { (calendar()?.binding as yh.DialogHomeCalendarViewBinding?)?.list }
        val dayCount = java.util.Calendar.getInstance().getActualMaximum(java.util.Calendar.DAY_OF_MONTH)
        // Waits until every day from 1 to the month's last day (28 to 31, from getActualMaximum)
        // is drawn as a row, so that the tap below can find the 1st among the list's children.
        assertTrue(idleUntil { days()?.drawnRows().orEmpty().containsAll((1..dayCount).map { "$it" }) })
        val list = days()!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { shownTexts(it) == listOf("1") }.performClick()
        assertTrue(idleUntil { calendar() == null })
        val dayOfMonth = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)
        // The expected page is days back from today, capped at DailyTabView.DAYS. On the 10th,
        // tapping the 1st expects index 9, unless DAYS is smaller.
        assertEquals(minOf(dayOfMonth - 1, com.talvodex.android.newstoday.widget.DailyTabView.DAYS), daily.pager.currentItem)
    }

    @Test
    fun localTabShowsTheStoredCitysNews() {
        // The reader's city is stored with the server too (a sign-in takes the server's city).
        val splash = app.splash.SplashViewModel()
        splash.loadUser()
        assertTrue(idleUntil { splash.ready.value == true })
        app.location.CityLocator.saveCurrentCity(
            true,
            com.talvodex.android.newstoday.model.City(cityName = "Seattle", serviceCityId = "1840021117"),
            true
        )
        // The last argument true to saveCurrentCity also sends the city to the server. This wait
        // holds until the session's user carries that city id.
        assertTrue(idleUntil { app.news.api.UserSession.getUser()?.serviceCityId == "1840021117" })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.bottomNavigation.selectedItemId = R.id.navigation_local
        val local = activity.supportFragmentManager.findFragmentByTag(activity.currentFragmentName)!!
        val feed = { local.descendants().filterIsInstance<LocalNewsFragment>().firstOrNull() }
        assertTrue(idleUntil {
            feed()?.adapter?.currentList.orEmpty().any { it is NewsModel.CommonNewsItem }
        })
        // Its toolbar names that city from the first show.
        val city = local.requireView().findViewById<TextView>(R.id.tv_location)!!
        assertEquals("Seattle", city.text.toString())
        assertTrue(city.isShown && city.width > 0)
        // Above the feed, the header draws the weather and the local services.
        val header = { (local as app.ui.callbacks.LocalFragment).binding?.listWeatherAndService?.drawnRows().orEmpty() }
        // The header's drawn rows are the failure message, so a failing run shows what was drawn
        // in place of the transit row.
        assertTrue(header().toString(), idleUntil { header().any { "Transit status" in it } })
    }
}
