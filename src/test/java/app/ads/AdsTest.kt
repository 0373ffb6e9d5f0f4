package app.ads

import ad.helper.AdHelper
import ad.helper.AdListener
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.config.AdConfigFactory
import interpool.InterstitialAdPool
import app.events.EventReporter
import app.news.api.UserSession
import app.splash.SplashViewModel
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.city.NewsFeedAdapter
import app.localnews.ForYouFragment
import appcore.AppConfigHolder
import com.talvodex.android.newstoday.model.NewsModel
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import start.idleUntil

/**
 * The app's own ad logic around the ad SDK stand-in, whose network fills each load with a
 * placeholder ad while newstoday.test.ads.fill is "true" (set here), and with nothing otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private lateinit var server: newsserver.NewsServer

    /** No fill again, and no placeholder ad left cached for the tests that follow. */
    @After
    fun noFill() {
        System.clearProperty("newstoday.test.ads.fill")
        for ((placement, cache) in listOf(AdManager.nativeMain to AdConfigFactory.getInstance(), AdManager.interstitialMain to InterstitialAdPool.getInstance())) {
            while (true) cache.removeEntry(placement.isReady() ?: break)
        }
    }

    /**
     * Ad events of the scene with the given name, uploaded or still queued. A record stays queued
     * (in both queues for a while) until its upload has been answered, so a queued record that the
     * server already holds is counted once; the queues are read again until they stand still.
     */
    private fun events(scene: String, name: String): Int {
        val reporter = EventReporter.ReporterHolder.defaultInstance
        val queue = { (reporter.pendingEvents + reporter.inFlightEvents).distinct() }
        while (true) {
            val queued = queue()
            val sent = server.store().adEvents().map { it.deepCopy().also { e -> e.remove("_app_id") } }
            if (queue() != queued) continue
            val notMatched = sent.toMutableList()
            val unsent = queued.map { JsonParser.parseString(it.eventName).asJsonObject }.filter { !notMatched.remove(it) }
            return (sent + unsent).count { it.get("scene_name")?.asString == scene && it.get("event")?.asString == name }
        }
    }

    /** Loads the placement and waits until its load ended. */
    private fun load(placement: AdPlacement) {
        val ended = java.util.concurrent.atomic.AtomicBoolean()
        placement.loadAd(false) { _, _, _ -> ended.set(true) }
        assertTrue(idleUntil { ended.get() })
    }

    @Before
    fun signIn() {
        server = AppDriver.startServer()
        System.setProperty("newstoday.test.ads.fill", "true")
        val splash = SplashViewModel()
        splash.loadUser()
        assertTrue(idleUntil { splash.ready.value == true })
    }

    /** Opening a news asks for an interstitial only once the read cooldown has passed, and never for a paid reader. */
    @Test
    fun newsInterstitialWaitsForTheCooldownAndSkipsAPaidReader() {
        System.clearProperty("newstoday.test.ads.fill")
        load(AdManager.interstitialMain)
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
     * no ad filled those rows take no room and the feed goes on.
     */
    @Test
    fun feedAdRowsSitWhereTheFeedPutsThemAndNoFillLeavesThemOut() {
        System.clearProperty("newstoday.test.ads.fill")
        load(AdManager.nativeMain)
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

    /**
     * Opening a news shows the interstitial the stand-in filled once the read cooldown has passed,
     * not within it; it stays over the page until its close button is tapped.
     */
    @Test
    fun newsInterstitialFromTheAdNetworkShowsAfterTheCooldown() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        load(AdManager.interstitialMain)
        val shown = ArrayList<Int>()
        val closed = ArrayList<Boolean>()
        val listener = object : AdListener {
            override fun onAdPrepare() {}
            override fun onAdShow(provider: Int, price: Double) { shown.add(provider) }
            override fun onAdClose(shown: Boolean) { closed.add(shown) }
            override fun onAdClick(provider: Int, price: Double) {}
        }
        val secondsAgo = { s: Long -> MMKV.defaultMMKV().encode("key_ad_open_read_news_time", System.currentTimeMillis() / 1000 - s) }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!

        secondsAgo(10)
        AdHelper.showNewsDetailInterstitial(activity, listener)
        assertEquals(listOf(false), closed)
        assertEquals(0, content.childCount)
        secondsAgo(61)
        AdHelper.showNewsDetailInterstitial(activity, listener)
        assertEquals(1, shown.size)
        assertEquals(listOf(false), closed)
        val ad = ArrayList<View>().also { content.findViewsWithText(it, "Ad", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, ad.size)
        val close = ArrayList<View>().also { content.findViewsWithText(it, "Close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        close.single().performClick()
        assertEquals(listOf(false, true), closed)
        assertEquals(0, content.childCount)
        assertEquals(null, AdManager.interstitialMain.isReady())
    }

    /**
     * A filled native ad shows in the feed's first ad row (the fourth row), with room of its own,
     * once the page binds its rows again on coming back.
     */
    @Test
    fun aFilledNativeAdShowsInTheFeedsFirstAdRow() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = ForYouFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.binding!!.list
        val rows = { (list.adapter as NewsFeedAdapter).currentList }
        assertTrue(idleUntil { rows().count { it is NewsModel.CommonNewsItem } >= 12 })
        assertTrue(rows()[3] is NewsModel.AdItem)
        load(AdManager.nativeMain)
        controller.pause().resume()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 6000)
        val row = list.findViewHolderForAdapterPosition(3)!!.itemView
        val ad = ArrayList<View>().also { row.findViewsWithText(it, "Ad", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, ad.size)
        assertTrue(row.height > 1 && ad[0].isShown)
    }

    /** An ad event sends its show time whole, on any day (a time in ms does not fit an int). */
    @Test
    fun anAdEventSendsItsWholeShowTime() {
        val shownAt = 1_797_592_991_035L
        val json = app.ad.event.AdShowEvent().apply { showTime = shownAt }.buildJson()
        assertEquals(shownAt, json.get("show_time")?.asLong)
    }

    /** A shown ad and a click on it each leave exactly one ad event (show result, click) for upload. */
    @Test
    fun aShownAndAClickedAdEachLeaveOneEvent() {
        load(AdManager.nativeMain)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val scene = "Shown_" + System.nanoTime()
        assertTrue(AdHelper.showNativeAdNormal(container, scene, null) != null)
        assertTrue(idleUntil { events(scene, "show_result") == 1 })
        assertEquals(0, events(scene, "ad_click"))
        container.getChildAt(0).performClick()
        assertTrue(idleUntil { events(scene, "ad_click") == 1 })
        assertEquals(1, events(scene, "show_result"))
    }
}
