package app.ads

import ad.helper.AdHelper
import ad.helper.AdListener
import androidx.fragment.app.FragmentActivity
import app.events.EventReporter
import app.news.api.UserSession
import app.splash.SplashViewModel
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import start.idleUntil

/** The app's own ad logic around the ad SDK stand-in (which never has an ad ready). */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private lateinit var server: newsserver.NewsServer

    @Before
    fun signIn() {
        server = AppDriver.startServer()
        val splash = SplashViewModel()
        splash.loadUser()
        assertTrue(idleUntil { splash.ready.value == true })
    }

    /** Opening a news asks for an interstitial only once the read cooldown has passed, and never for a paid reader. */
    @Test
    fun newsInterstitialWaitsForTheCooldownAndSkipsAPaidReader() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val asked = { MMKV.defaultMMKV().decodeInt("key_ad_times_2", 0) }
        val closed = ArrayList<Boolean>()
        val listener = object : AdListener {
            override fun onAdPrepare() {}
            override fun onAdShow(provider: Int, price: Double) {}
            override fun onAdClose(shown: Boolean) { closed.add(shown) }
            override fun onAdClick(provider: Int, price: Double) {}
        }
        val secondsAgo = { s: Long -> MMKV.defaultMMKV().encode("key_ad_open_read_news_time", System.currentTimeMillis() / 1000 - s) }

        secondsAgo(10)
        AdHelper.showNewsDetailInterstitial(activity, listener)
        assertEquals(0, asked())
        secondsAgo(61)
        AdHelper.showNewsDetailInterstitial(activity, listener)
        assertEquals(1, asked())
        // No ad is ready, so the page goes on each time.
        assertEquals(listOf(false, false), closed)

        // A paid reader (set here, by the tests) is not asked.
        val power = UserSession.getUserPower()!!
        power.isVip = true
        try {
            secondsAgo(61)
            AdHelper.showNewsDetailInterstitial(activity, listener)
            assertEquals(1, asked())
        } finally {
            power.isVip = false
        }
    }

    /** Ad events are queued and uploaded in batches; an event is either on the server or still queued. */
    @Test
    fun adEventsReachTheServerAndLeaveTheQueue() {
        val reporter = EventReporter.ReporterHolder.defaultInstance
        val scene = "Test_" + System.nanoTime()
        repeat(5) { AdManager.interstitialMain.shouldShow(scene) }
        val onServer = { server.store().adEvents().count { it.get("scene_name")?.asString == scene } }
        val queued = { (reporter.pendingEvents + reporter.inFlightEvents).count { scene in it.eventName } }
        assertTrue(idleUntil { onServer() > 0 })
        assertTrue(idleUntil { onServer() + queued() == 5 })
    }
}
