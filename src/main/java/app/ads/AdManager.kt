package app.ads

import ad.helper.AdHelper
import ad.helper.AdListener
import adreport.AdEventReporter
import ads.config.AdConfigManager
import ads.config.SdkSettings
import android.app.Application
import android.view.ViewGroup
import app.ads.config.AdConfigFactory
import app.detail.cover.AnalyticsTracker
import app.events.EventReporter
import appcore.AppConfigHolder
import com.optimobi.ads.optAdApi.bean.OptAdError
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.optimobi.ads.optAdApi.bean.OptAdPlatform
import com.optimobi.ads.optAdApi.listener.OptAdRenderShowListener
import com.optimobi.ads.optAdApi.renderview.IRenderView
import com.tencent.mmkv.MMKV
import interpool.InterstitialAdPool
import sdkcore.SdkStatus
import splashpool.SplashAdPool

/**
 * The app's ad placements and the start of the ad layer.
 */
object AdManager {
    @JvmField
    val instance: AdManager = this

    @JvmField
    val interstitialMain = AdPlacement("interstitial_main", 3, InterstitialAdPool.getInstance())

    @JvmField
    val interstitialB = AdPlacement("interstitial_b", 3, InterstitialAdPool.getInstance())

    @JvmField
    val interstitialC = AdPlacement("interstitial_c", 3, InterstitialAdPool.getInstance())

    @JvmField
    val interstitialD = AdPlacement("interstitial_d", 3, InterstitialAdPool.getInstance())

    @JvmField
    val appOpenMain = AdPlacement("app_open_main", 7, SplashAdPool.getInstance())

    @JvmField
    val appOpenB = AdPlacement("app_open_b", 7, SplashAdPool.getInstance())

    @JvmField
    val nativeMain = AdPlacement("native_main", 5, AdConfigFactory.getInstance())

    /**
     * Starts the ad layer: keeps the application, turns event reporting on, opens the event queue,
     * reports the install once and requests the ad config. The init counts as failed when no
     * config can be had. The SDK asks for this again through the AssistCallback.
     */
    fun initAds(application: Application) {
        AppConfigHolder.getInstance().init(application)
        SdkSettings.getInstance().config = SdkSettings.Config(DeepLinkHandler(application), false)
        SdkStatus.getInstance().reportEnabled = true
        EventReporter.ReporterHolder.defaultInstance.init(application)
        AdEventReporter.reportRegisterOnce(application)
        AdConfigManager.getInstance().requestConfig(application, object : AdConfigManager.ConfigCallback {
            override fun onSuccess2() {
                AdHelper.initSucceeded = true
            }

            override fun onFail() {
                AdHelper.initSucceeded = false
            }
        })
    }

    fun isAppOpenMainReady(): Boolean = appOpenMain.isReady() != null

    fun isInterstitialDReady(): Boolean = interstitialD.isReady() != null

    /**
     * Draws the main native ad into the container for the position; null when none is ready.
     */
    @JvmStatic
    fun showNativeAd(container: ViewGroup, position: String, layout: Int, listener: AdListener?): IRenderView? {
        nativeMain.shouldShow(position)
        return nativeMain.render(container, position, layout, NativeShowListener(listener))
    }

    /** Counts one shown ad of the type (2: interstitial) in the all-time count of that type. */
    @JvmStatic
    fun countAdTimes(type: Int) {
        val key = "key_ad_times_$type"
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode(key, mmkv.decodeInt(key, 0) + 1)
    }

    /** The user's value level, as the ad config request sends it. */
    @JvmStatic
    fun getValueLevelName(): String = SdkSettings.getInstance().options.businessLevel.toString()

    @JvmStatic
    fun reportAdShow(provider: Int, position: String, price: Double, isInterstitial: Boolean) {
        AnalyticsTracker.logEvent(
            if (isInterstitial) "Sum_InterstitialAd_Show" else "Sum_OpenScreen_Show",
            "UserValue", getValueLevelName(), "Location", position,
            "Platform", OptAdPlatform.getPlatFormName(provider), "Price", price
        )
    }

    @JvmStatic
    fun reportAdClick(provider: Int, position: String, price: Double, isInterstitial: Boolean) {
        AnalyticsTracker.logEvent(
            if (isInterstitial) "Sum_InterstitialAd_Click" else "Sum_OpenScreen_Click",
            "UserValue", getValueLevelName(), "Location", position,
            "Platform", OptAdPlatform.getPlatFormName(provider), "Price", price
        )
    }

    /** Passes a native ad's show events on to the app's listener. */
    private class NativeShowListener(private val listener: AdListener?) : OptAdRenderShowListener {
        override fun onAdShowFailed(adInfo: OptAdInfo?, error: OptAdError?) {
            listener?.onAdClose(false)
        }

        override fun onAdDelayReady() {}

        override fun onAdShow(adInfo: OptAdInfo?) {
            listener?.onAdPrepare()
            listener?.onAdShow(adInfo?.platformId ?: 0, adInfo?.ecpm ?: 0.0)
        }

        override fun onAdClick(adInfo: OptAdInfo?) {
            listener?.onAdClick(adInfo?.platformId ?: 0, adInfo?.ecpm ?: 0.0)
        }

        override fun onAdClose(adInfo: OptAdInfo?) {
            listener?.onAdClose(true)
        }
    }
}
