/*
 * Decides whether ads are shown or preloaded, logs skip and should-show analytics events, and
 * wraps caller listeners in listeners that report and keep timing. An interstitial request goes
 * from a show method through reportAdCheck into showInterstitial. showInterstitial hands the ad
 * manager an InsertAdListener, which wraps the listener for that position. Timing state lives in
 * MMKV: recordOpenReadTime writes the open-screen and news-reading times in epoch seconds, and
 * isReadNewsCooldownPassed reads both to gate the news-detail interstitial. The public show and
 * preload methods call shouldSkipAds first, except showInterstitial and showNativeAd.
 */
package ad.helper

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import app.ads.AdManager
import app.ads.AppOpenBLoadListener
import app.ads.AppOpenMainLoadListener
import app.ads.InterstitialBLoadListener
import app.ads.InterstitialCLoadListener
import app.ads.InterstitialDLoadListener
import app.ads.InterstitialShowListener
import analytics.Analytics
import app.config.RemoteConfig
import app.detail.cover.AnalyticsTracker
import app.detail.cover.DateHelper
import app.detail.cover.MmkvStore
import app.detail.cover.runLayoutAnimation
import device.ScreenLockUtils
import network.NetworkUtils
import app.news.api.UserSession
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.optimobi.ads.optAdApi.bean.OptAdPlatform
import com.optimobi.ads.optAdApi.renderview.IRenderView
import com.tencent.mmkv.MMKV
import com.blankj.utilcode.util.NotificationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Objects

/**
 * 广告助手类
 */
object AdHelper {

    /**
     * When false, reportAdCheck and showNativeAd skip every request with skip type initFailed,
     * unless a caller already gave reportAdCheck a skip type.
     */
    @JvmField
    var initSucceeded = true

    /**
     * Stores the current epoch time in seconds under a key chosen by position. Open_Screen sets
     * the open-ad show time, the five reading positions set the news-reading time, and any other
     * string writes nothing. A failed write is swallowed, so the old value stays.
     */
    fun recordOpenReadTime(position: String){
        when(position){
            "Open_Screen" -> {
                val now = System.currentTimeMillis()/1000
                try {
                    MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time",now)
                }catch (e: Exception){
                    e.toString()
                }
                Objects.toString(DateFormat.format("hh:mm:ss",now * 1000))
            }
            "NewsDetail_Go",
            "NewsDetail_Swipe_Left",
            "NewsDetail_Swipe_Right",
            "WeatherDetail_Back",
            "NewsList" -> {
                val now = System.currentTimeMillis()/1000
                try {
                    MMKV.defaultMMKV().encode("key_ad_open_read_news_time",now)
                }catch (e: Exception){
                    e.toString()
                }
                Objects.toString(DateFormat.format("hh:mm:ss",now * 1000))
            }
        }
    }

    /**
     * If an open-screen ad was recorded within the last second, this resets the reading time to 0
     * and returns false. Otherwise a reading time of 0 passes at once, and any other value passes
     * once the cooldown has elapsed. For example, with the default 60 s and a reading time of
     * 1000, now = 1050 gives 50 < 60 and returns false, while now = 1060 passes.
     */
    fun isReadNewsCooldownPassed(): Boolean {
        val lastOpenShowTime = try {
            MMKV.defaultMMKV().decodeLong("key_ad_open_ad_show_last_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        val now = System.currentTimeMillis() / 1000
        // Cooldown in seconds; a missing or non-integer NewsDetails_AD_CDTime value leaves it at
        // 60.
        var cdSeconds = 60
        try {
            val cd = RemoteConfig.getConfig("NewsDetails_AD_CDTime")
            if (cd != null) cdSeconds = cd.toInt()
        } catch (_: Exception) {
        }
        if (now - lastOpenShowTime < 1) {
            try {
                MMKV.defaultMMKV().encode("key_ad_open_read_news_time", 0L)
            } catch (e: Exception) {
                e.toString()
            }
            return false
        }
        val lastTime = try {
            MMKV.defaultMMKV().decodeLong("key_ad_open_read_news_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        if (lastTime == 0L) return true
        return (now - lastTime) >= cdSeconds
    }

    /**
     * Returns true when the ad must be skipped, after logging a skip event with its type;
     * otherwise logs a should-show event and returns false. A caller-given skipType wins, then
     * initFailed, then NotNetwork. So with skipType null, init succeeded and no network, the event
     * carries NotNetwork. isInterstitial picks the interstitial or the open-screen event names.
     */
    fun reportAdCheck(skipType: String?, position: String, isInterstitial: Boolean): Boolean {
        var type = skipType
        if (type == null) {
            if (!initSucceeded) {
                type = "initFailed"
            } else if (!NetworkUtils.isNetworkAvailable(NewsApplication.getInstance().applicationContext)) {
                type = "NotNetwork"
            }
        }
        if (type != null) {
            if (isInterstitial) {
                AnalyticsTracker.logEvent("Sum_InterstitialAd_Skip", "UserValue", AdManager.getValueLevelName(), "Location", position, "SkipType", type)
            } else {
                AnalyticsTracker.logEvent("Sum_OpenScreen_Skip", "UserValue", AdManager.getValueLevelName(), "Location", position, "SkipType", type)
            }
            return true
        }
        if (isInterstitial) {
            AnalyticsTracker.logEvent("Sum_InterstitialAd_Should_Show", "UserValue", AdManager.getValueLevelName(), "Location", position)
        } else {
            AnalyticsTracker.logEvent("Sum_OpenScreen_Should_Show", "UserValue", AdManager.getValueLevelName(), "Location", position)
        }
        return false
    }

    /**
     * Returns true only when the main interstitial is ready and show was called. On a skip or an
     * unready ad it returns false with no listener callback, so callers must end their own flow.
     */
    fun showInterstitial(activity: Activity, position: String, listener: AdListener?, skipType: String?): Boolean {
        if (reportAdCheck(skipType, position, true)) return false
        val insertListener = InsertAdListener(listener, position)
        // shouldShow and the count run before the readiness check, so they happen even when no ad
        // is ready; ReadMore_Back is not counted.
        AdManager.interstitialMain.shouldShow(position)
        if (position != "ReadMore_Back") {
            AdManager.countAdTimes(2)
        }
        if (AdManager.interstitialMain.isReady() != null) {
            AdManager.interstitialMain.show(activity, position, InterstitialShowListener(insertListener))
            return true
        }
        return false
    }

    fun isAdReady(): Boolean = AdManager.nativeMain.isReady() != null

    /**
     * Skips for a VIP user power or while the keyguard reports the screen locked; a null user
     * power counts as not VIP.
     */
    fun shouldSkipAds(): Boolean {
        if (UserSession.getUserPower()?.isVip == true) return true
        val keyguard = NewsApplication.getInstance().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return ScreenLockUtils.isLocked(keyguard)
    }

    /**
     * Loads the main open-screen ad when notifications are enabled, or else only when boot_time is
     * above 1, where a failed read counts as 0. Interstitial D is loaded in either case.
     */
    fun preloadAds(positionId: String) {
        if (shouldSkipAds()) return

        try {
            MMKV.defaultMMKV().decodeInt("boot_time")
        } catch (e: Exception) {
            e.toString()
        }

        NewsApplication.getInstance()
        if (NotificationUtils.areNotificationsEnabled()) {
            AdManager.appOpenMain.getPlacementId()
            AdManager.appOpenMain.loadAd(false, AppOpenMainLoadListener())
        } else {
            val bootTime = try {
                MMKV.defaultMMKV().decodeInt("boot_time")
            } catch (e: Exception) {
                e.toString()
                0
            }
            if (bootTime > 1) {
                AdManager.appOpenMain.getPlacementId()
                AdManager.appOpenMain.loadAd(false, AppOpenMainLoadListener())
            }
        }

        AdManager.interstitialD.getPlacementId()
        AdManager.interstitialD.loadAd(false, InterstitialDLoadListener())
    }

    /**
     * Loads app-open B and interstitial B, then interstitial C only inside a daily hour window and
     * under a cache rule. On install day 1 the window is 8 to 20 and the limit is 1. Later days
     * use remote values and fall back to the same numbers when those are missing or not integers.
     */
    fun preloadMetaAds() {
        if (shouldSkipAds()) return

        AdManager.appOpenB.getPlacementId()
        AdManager.appOpenB.loadAd(false, AppOpenBLoadListener())
        AdManager.interstitialB.getPlacementId()
        AdManager.interstitialB.loadAd(false, InterstitialBLoadListener())

        if (shouldSkipAds()) return

        val installDays = DateHelper.getAppInstallDays()
        val metaStartTime = if (installDays == 1) {
            8
        } else {
            try {
                (RemoteConfig.getConfig("MetaLoadStartTime") ?: "8").toInt()
            } catch (e: Exception) {
                "8".toInt()
            }
        }
        val metaEndTime = if (DateHelper.getAppInstallDays() == 1) {
            20
        } else {
            try {
                (RemoteConfig.getConfig("MetaLoadEndTime") ?: "20").toInt()
            } catch (e: Exception) {
                "20".toInt()
            }
        }
        val metaUnuse = if (DateHelper.getAppInstallDays() == 1) {
            1
        } else {
            try {
                (RemoteConfig.getConfig("MetaUnuse") ?: "1").toInt()
            } catch (e: Exception) {
                "1".toInt()
            }
        }

        var shouldLoad = false
        val currentSeconds = DateHelper.getSecondsSinceMidnight()
        DateHelper.getAppInstallDays()
        // Half-open window in seconds since midnight: with 8 and 20, it accepts 28800 <= seconds <
        // 72000, so 20:00:00 already falls outside.
        if (currentSeconds < metaEndTime * 3600 && currentSeconds >= metaStartTime * 3600) {
            val adMateCache = MmkvStore.getIntOrDefault("key_ad_mate_cache", 0)
            val lastLoadTime = MmkvStore.getLongOrDefault("key_last_preload_meta_ad_time", 0L)
            val timeDiff = System.currentTimeMillis() - lastLoadTime

            // This method resets key_ad_mate_cache but never raises it, and it only reads the last
            // preload time. Below the limit it always loads, and a preload time older than an hour
            // just clears the count; for example, with limit 1 and count 0 it loads at once.
            if (adMateCache >= metaUnuse) {
                // 已达缓存上限时，仅在距上次预加载超过一小时后重新加载
                if (timeDiff > 3600000) {
                    MmkvStore.putInt("key_ad_mate_cache", 0)
                    shouldLoad = true
                }
            } else {
                shouldLoad = true
                if (timeDiff > 3600000) {
                    MmkvStore.putInt("key_ad_mate_cache", 0)
                }
            }
        }

        if (shouldLoad) {
            AdManager.interstitialC.getPlacementId()
            AdManager.interstitialC.loadAd(false, InterstitialCLoadListener())
        }
    }

    /**
     * Logs a skip and returns null when init failed or there is no network. Otherwise it renders
     * into container and returns a destroyable handle, or null if nothing was rendered. VIP and
     * lock checks are left to the wrappers below.
     */
    fun showNativeAd(container: ViewGroup, position: String, layout: Int, mode: Int, listener: AdListener?): NativeAdHandle? {
        val skipType = if (!initSucceeded) "initFailed" else if (!NetworkUtils.isNetworkAvailable(NewsApplication.getInstance().applicationContext)) "NotNetwork" else null
        if (skipType != null) {
            AnalyticsTracker.logEvent("Sum_NativeAd_Skip", "Location", position, "SkipType", skipType)
            return null
        }
        AnalyticsTracker.logEvent("Sum_NativeAd_Should_Show", "Location", position)
        val renderView = AdManager.showNativeAd(container, position, layout, NativeAdListener(listener, position, container, mode))
        if (renderView != null) return RenderViewHandle(renderView)
        return null
    }

    /**
     * Has an empty body, so the listener calls made after a shown ad closes do nothing here.
     */
    fun onAdDismissed(context: Activity) {}

    /**
     * Always ends the caller's flow. A skip or an unready ad calls onAdClose(false) directly,
     * while a shown ad reaches the listener through NewsDetailGoListener. A cooldown that has not
     * passed becomes skip type Design, which reportAdCheck logs as a skip.
     */
    fun showNewsDetailInterstitial(activity: Activity, listener: AdListener) {
        if (shouldSkipAds()) { listener.onAdClose(false); return }
        val cooldownPassed = isReadNewsCooldownPassed()
        val skipType = if (cooldownPassed) null else "Design"
        if (!showInterstitial(activity, "NewsDetail_Go", NewsDetailGoListener(listener), skipType)) {
            listener.onAdClose(false)
        }
    }

    fun showReadMoreAd(activity: Activity, isReadMore: Boolean, listener: AdListener?) {
        if (shouldSkipAds()) { listener?.onAdClose(false); return }
        // ReadMore_Back is not counted by showInterstitial, and after a shown ad closes
        // ReadMoreListener calls onAdDismissed.
        val position = if (isReadMore) "ReadMore_Go" else "ReadMore_Back"
        if (!showInterstitial(activity, position, ReadMoreListener(listener, isReadMore, activity), null)) {
            listener?.onAdClose(false)
        }
    }

    /**
     * Only the news-detail variant uses animation mode 1; the others use mode 0, and Default and
     * Normal are identical.
     */
    fun showNewsDetailNativeAd(container: ViewGroup, positionId: String, listener: AdListener?): NativeAdHandle? {
        if (shouldSkipAds()) return null
        return showNativeAd(container, positionId, R.layout.layout_ad_native_normal_news_detail, 1, listener)
    }

    fun showNativeAdDefault(container: ViewGroup, position: String, listener: AdListener?): NativeAdHandle? {
        if (shouldSkipAds()) return null
        return showNativeAd(container, position, R.layout.layout_ad_native_normal, 0, listener)
    }

    fun showNativeAdNormal(container: ViewGroup, position: String, listener: AdListener?): NativeAdHandle? {
        if (shouldSkipAds()) return null
        return showNativeAd(container, position, R.layout.layout_ad_native_normal, 0, listener)
    }

    fun showNativeAdSmall(container: ViewGroup, positionId: String, listener: AdListener?): NativeAdHandle? {
        if (shouldSkipAds()) return null
        return showNativeAd(container, positionId, R.layout.layout_ad_native_small, 0, listener)
    }

    /**
     * Raises the session counter showNewDedicateTime by one for the five reading positions and
     * ignores other actions.
     */
    @JvmStatic
    fun recordNewsDetailAction(action: String) {
        when(action){
            "NewsDetail_Go",
            "NewsDetail_Swipe_Left",
            "NewsDetail_Swipe_Right",
            "WeatherDetail_Back",
            "NewsList" -> {
                val session = Analytics.session
                session.showNewDedicateTime = session.showNewDedicateTime + 1
                Analytics.session.showNewDedicateTime
            }
        }
    }

    /**
     * Logs native show and click with the platform name for the provider id, then forwards.
     */
    class NativeAdListener(private val adListener: AdListener?, private val position: String, private val container: ViewGroup, private val animMode: Int) : AdListener {
        override fun onAdShow(provider: Int, price: Double) {
            val providerName = OptAdPlatform.getPlatFormName(provider)
            AnalyticsTracker.logEvent("Sum_NativeAd_Show", "Location", position, "Platform", providerName)
            adListener?.onAdShow(provider, price)
        }
        override fun onAdClick(provider: Int, price: Double) {
            val providerName = OptAdPlatform.getPlatFormName(provider)
            AnalyticsTracker.logEvent("Sum_NativeAd_Click", "Location", position, "Platform", providerName)
            adListener?.onAdClick(provider, price)
        }
        override fun onAdClose(shown: Boolean) { adListener?.onAdClose(shown) }
        /**
         * Forwards first, then on the main dispatcher makes the container visible and runs the
         * layout animation; each call starts a new scope.
         */
        override fun onAdPrepare() {
            adListener?.onAdPrepare()
            CoroutineScope(Dispatchers.Main).launch {
                container.visibility = View.VISIBLE
                runLayoutAnimation(container, animMode)
            }
        }
    }

    /**
     * Wraps every interstitial shown through showInterstitial and reports each show and click with
     * its position.
     */
    class InsertAdListener(private val adListener: AdListener?, private val position: String) : AdListener {
        override fun onAdShow(provider: Int, price: Double) {
            // Counts interstitial shows in MMKV up to a cap of 6; a failed read starts from 0.
            var count = 0
            try {
                count = MMKV.defaultMMKV().decodeInt("no_vip_insert_ad_time", 0)
            } catch (e: Exception) { e.toString() }
            if (count < 6) {
                count++
                try {
                    MMKV.defaultMMKV().encode("no_vip_insert_ad_time", count)
                } catch (e: Exception) { e.toString() }
            }
            AdManager.reportAdShow(provider, position, price, true)
            adListener?.onAdShow(provider, price)
        }
        override fun onAdClick(provider: Int, price: Double) { AdManager.reportAdClick(provider, position, price, true); adListener?.onAdClick(provider, price) }
        override fun onAdClose(shown: Boolean) { adListener?.onAdClose(shown) }
        override fun onAdPrepare() { adListener?.onAdPrepare() }
    }

    class NewsDetailGoListener(private val adListener: AdListener?) : AdListener {
        /**
         * Writes the reading time on show and again on close, so the news-detail cooldown runs
         * from when the ad closed.
         */
        override fun onAdShow(provider: Int, price: Double) { recordOpenReadTime("NewsDetail_Go"); recordNewsDetailAction("NewsDetail_Go"); adListener?.onAdShow(provider, price) }
        override fun onAdClick(provider: Int, price: Double) { adListener?.onAdClick(provider, price) }
        override fun onAdClose(shown: Boolean) { recordOpenReadTime("NewsDetail_Go"); adListener?.onAdClose(shown) }
        override fun onAdPrepare() { adListener?.onAdPrepare() }
    }

    /**
     * onAdDismissed runs only for ReadMore_Back after a shown ad; prepare is not forwarded.
     */
    class ReadMoreListener(private val adListener: AdListener?, private val isReadMore: Boolean, private val activity: Activity) : AdListener {
        override fun onAdShow(provider: Int, price: Double) { adListener?.onAdShow(provider, price) }
        override fun onAdClick(provider: Int, price: Double) { adListener?.onAdClick(provider, price) }
        override fun onAdClose(shown: Boolean) {
            adListener?.onAdClose(shown)
            if (shown && !isReadMore) onAdDismissed(activity)
        }
        override fun onAdPrepare() {}
    }

    class RenderViewHandle(private val renderView: IRenderView) : NativeAdHandle {
        override fun destroy() { renderView.destroy() }
    }
}
