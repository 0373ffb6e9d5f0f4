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
import app.city.NewsFeedAdapter
import app.localnews.ForYouFragment
import appcore.AppConfigHolder
import com.talvodex.android.newstoday.model.NewsModel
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

    /**
     * The feed puts its native ad rows where its rule says (the fourth row, then every fifth); with
     * no ad filled (the stand-in SDK never fills) those rows take no room and the feed goes on.
     */
    @Test
    fun feedAdRowsSitWhereTheFeedPutsThemAndNoFillLeavesThemOut() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ForYouFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.binding!!.list
        val rows = { (list.adapter as NewsFeedAdapter).currentList }
        assertTrue(idleUntil { rows().count { it is NewsModel.CommonNewsItem } >= 12 })
        val ads = rows().indices.filter { rows()[it] is NewsModel.AdItem || rows()[it] is NewsModel.AdSmallItem }
        assertEquals(listOf(3, 8, 13), ads.take(3))

        list.measure(0, 0)
        list.layout(0, 0, 1080, 6000)
        for (position in ads.filter { it < 10 }) {
            assertTrue(list.findViewHolderForAdapterPosition(position)!!.itemView.height <= 1)
        }
        assertTrue(list.findViewHolderForAdapterPosition(4)!!.itemView.height > 1)
    }

    /** An upload the server refuses keeps its events queued (and stored); the next working upload sends them. */
    @Test
    fun aFailedUploadKeepsTheEventsQueued() {
        val reporter = EventReporter.ReporterHolder.defaultInstance
        val config = AppConfigHolder.getInstance()
        val url = config.reportUrl
        val scene = "Refused_" + System.nanoTime()
        val onServer = { server.store().adEvents().count { it.get("scene_name")?.asString == scene } }
        val queued = { (reporter.pendingEvents + reporter.inFlightEvents).count { scene in it.eventName } }
        config.reportUrl = url.replace("api/ad/event/report", "api/ad/event/refused")
        try {
            repeat(5) { AdManager.interstitialMain.shouldShow(scene) }
            assertTrue(idleUntil { queued() == 5 && !reporter.uploading.get() && reporter.inFlightEvents.any { scene in it.eventName } })
            assertEquals(0, onServer())
            assertEquals(5, reporter.database.loadEvents().count { scene in it.eventName })
        } finally {
            config.reportUrl = url
        }
        repeat(5) { AdManager.interstitialMain.shouldShow("Test_" + System.nanoTime()) }
        assertTrue(idleUntil { onServer() > 0 && onServer() + queued() == 5 })
    }
}
