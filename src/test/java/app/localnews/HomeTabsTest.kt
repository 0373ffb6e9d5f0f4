package app.localnews

import androidx.fragment.app.Fragment
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import start.idleUntil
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
    }

    @Test
    fun localTabShowsTheStoredCitysNews() {
        app.location.CityLocator.saveCurrentCity(
            true,
            com.talvodex.android.newstoday.model.City(cityName = "Seattle", serviceCityId = "1840021117"),
            false
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.bottomNavigation.selectedItemId = R.id.navigation_local
        val local = activity.supportFragmentManager.findFragmentByTag(activity.currentFragmentName)!!
        val feed = { local.descendants().filterIsInstance<LocalNewsFragment>().firstOrNull() }
        assertTrue(idleUntil {
            feed()?.adapter?.currentList.orEmpty().any { it is NewsModel.CommonNewsItem }
        })
    }
}
