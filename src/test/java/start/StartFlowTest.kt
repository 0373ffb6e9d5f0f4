package start

import android.app.KeyguardManager
import android.content.Context
import com.tencent.mmkv.MMKV
import newsserver.NewsServer
import org.junit.After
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
    private lateinit var server: NewsServer

    @Before
    fun setUp() {
        server = AppDriver.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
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

    /** First run (no country stored): after the permission answer the splash opens the country guide. */
    @Test
    fun firstRunOpensCountryGuide() {
        val driver = AppDriver()
        driver.launch()
        assertTrue(driver.runUntil(10_000) { driver.started.isNotEmpty() })
        val guide = driver.started[0]
        assertEquals("com.talvodex.android.newstoday.ui.splash.NewGuideCountryActivity", guide.component?.className)
        assertTrue(guide.getBooleanExtra("key_from_guide", false))
        assertTrue(driver.reached[0].isFinishing)
    }

    /**
     * No opening ad shows (ads are skipped while the screen is locked, so none loads): the splash
     * waits the 3 s fallback after the user is loaded, then goes on to the main screen.
     */
    @Test
    fun splashGoesOnAfterAdTimeoutWhenNoAdShows() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsKeyguardLocked(true)
        MMKV.defaultMMKV().encode("key_select_country", "US")
        val driver = AppDriver()
        driver.launch()
        var elapsed = 0L
        assertTrue(driver.runUntil(10_000) { elapsed += 100; driver.started.isNotEmpty() })
        assertEquals("com.talvodex.android.newstoday.ui.MainActivity", driver.started[0].component?.className)
        assertTrue("went on after $elapsed ms", elapsed in 3_000..5_000)
    }
}
