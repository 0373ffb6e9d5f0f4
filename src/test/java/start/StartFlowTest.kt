package start

import android.app.KeyguardManager
import android.content.Context
import android.os.SystemClock
import app.ads.AdManager
import app.ads.AdPlacement
import com.talvodex.android.newstoday.ui.splash.BaseSplashActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start as the host runs it: launcher intent, then whatever the app starts by itself.
 */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @Before
    fun setUp() {
        AppDriver.startServer()
        // Each test starts as a first run: background work of an earlier test's app may still store a country.
        MMKV.defaultMMKV().removeValueForKey("key_select_country")
    }

    private fun names(driver: AppDriver) = driver.reached.map { it.javaClass.simpleName }

    /** With a country stored the guide is skipped: launcher, then the main screen; a second start the same. */
    @Test
    fun storedCountryGoesStraightToMain() {
        MMKV.defaultMMKV().encode("key_select_country", "US")
        repeat(2) {
            val driver = AppDriver()
            driver.launch()
            assertTrue(driver.runUntil(20_000) { driver.current?.javaClass?.simpleName == "MainActivity" })
            assertEquals(listOf("BaseSplashActivity", "MainActivity"), names(driver))
            assertTrue(driver.reached[0].isDestroyed)
            driver.closeAll()
        }
    }

    /**
     * First run through the guide: the user keeps the country shown and taps "Get started"; the
     * guide stores the country and opens the main screen. The next start skips the guide.
     */
    @Test
    fun firstRunThroughGuideThenStraightToMain() {
        val driver = AppDriver()
        driver.launch()
        assertTrue(driver.runUntil(20_000) { driver.current?.javaClass?.simpleName == "NewGuideCountryActivity" })
        driver.runUntil(1_000) { false }
        driver.current!!.findViewById<android.view.View>(com.talvodex.android.newstoday.R.id.action_in)!!.performClick()
        assertTrue(driver.runUntil(30_000) { driver.current?.javaClass?.simpleName == "MainActivity" })
        assertEquals(listOf("BaseSplashActivity", "NewGuideCountryActivity", "MainActivity"), names(driver))
        assertTrue(MMKV.defaultMMKV().decodeString("key_select_country").orEmpty().isNotEmpty())
        driver.closeAll()

        val again = AppDriver()
        again.launch()
        assertTrue(again.runUntil(20_000) { again.current?.javaClass?.simpleName == "MainActivity" })
        assertEquals(listOf("BaseSplashActivity", "MainActivity"), names(again))
    }

    /**
     * No opening ad shows and none finishes loading (ads are skipped while the screen is locked):
     * once the user is loaded the splash waits the 3 s fallback, then goes on to the main screen.
     */
    @Test
    fun splashGoesOnAfterAdTimeoutWhenNoAdShows() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        // As in a fresh process: no ad load has ended yet (the placements are process-wide).
        for (placement in listOf(AdManager.appOpenMain, AdManager.interstitialD)) {
            AdPlacement::class.java.getDeclaredField("loadComplete").apply { isAccessible = true }.setBoolean(placement, false)
        }
        MMKV.defaultMMKV().encode("key_select_country", "US")
        val driver = AppDriver()
        val launchedAt = SystemClock.uptimeMillis()
        val splash = driver.launch() as BaseSplashActivity
        var readySeenAt = -1L
        assertTrue(driver.runUntil(15_000) {
            if (readySeenAt < 0 && splash.viewModel.ready.value == true) readySeenAt = SystemClock.uptimeMillis()
            driver.started.isNotEmpty()
        })
        val wentOnAt = driver.startedAt[0]
        assertTrue("user not loaded", readySeenAt >= 0)
        assertEquals("com.talvodex.android.newstoday.ui.MainActivity", driver.started[0].component?.className)
        // The wait starts when the user is loaded (after the launch, at the latest when it was seen).
        assertTrue("went on ${wentOnAt - launchedAt} ms after the launch", wentOnAt - launchedAt >= 3_000)
        assertTrue("went on ${wentOnAt - readySeenAt} ms after the user was loaded", wentOnAt - readySeenAt <= 3_500)
        assertTrue(!splash.adDisplayed)
    }
}
