package app.ads

import adreport.AdEventReporter
import ads.config.AdConfigManager
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads.banner.AdLoaderRegistry
import app.ads.config.AdConfigFactory
import app.ads.entry.AdEntry
import app.ads.entry.OptAdImpl
import app.ads.loader.AdPlacementLoader
import app.cache.AdCache
import appcore.AppConfigHolder
import com.optimobi.ads.ad.data.OptAdInfoInner
import com.optimobi.ads.admanager.log.AdLog
import com.optimobi.ads.optAdApi.bean.OptAdError
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.optimobi.ads.optAdApi.bean.OptStatus
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener
import com.optimobi.ads.optAdApi.listener.OptAdRenderShowListener
import com.optimobi.ads.optAdApi.renderview.IRenderView

/**
 * One ad placement of the app: its id in the ad config, its ad type and the cache its loaded ads
 * wait in.
 */
class AdPlacement(
    private val placementId: String,
    private val placementAdType: Int,
    private val cache: AdCache<AdEntry<*>>
) {
    /** False from the start of a load until it ends, successful or not. */
    @Volatile
    private var loadComplete = false

    @Volatile
    private var autoLoad = false

    /** Loads the units of a full-screen placement's rule into its cache. */
    private val loader = object : AdPlacementLoader(placementId) {
        override fun getAdCache(): AdCache<*> = cache
        override fun getAdType(): Int = placementAdType
        override fun createAdEntry(context: Context, placementId: String, requestId: String, adInfo: OptAdInfoInner): AdEntry<*> =
            OptAdImpl(context, placementId, requestId, adInfo, adParams)
        override fun getLoadListener(): OptAdLoadListener? = loadListener
    }

    fun getPlacementId(): String = placementId

    /** The best cached ad ready to show, or null. */
    fun isReady(): AdEntry<*>? = cache.getValidEntry(placementId)

    fun isLoadComplete(): Boolean = loadComplete

    /** Reports that the app has reached a point where this placement could show an ad. */
    fun shouldShow(scene: String) {
        AdEventReporter.reportShouldShowEvent(placementId, scene, placementAdType)
    }

    /**
     * Makes sure the ad config is there, then loads the placement: the ads come from the ad
     * networks of the config, and a placement none of them filled fails with no fill. With
     * autoLoad, a shown ad is followed by a new load.
     */
    fun loadAd(autoLoad: Boolean, listener: OptAdLoadListener?) {
        this.autoLoad = autoLoad
        loadComplete = false
        val context = AppConfigHolder.getInstance().context
        if (context == null) {
            finishLoad(listener, null, OptAdErrorEnum.ERROR_LOAD_NO_CONFIG)
            return
        }
        if (cache === AdConfigFactory.getInstance()) {
            // Native ads are loaded into this cache by the loader the placement's rule picks.
            AdLoaderRegistry.getInstance().loadAd(placementId, OptAdLoadListener { status, adInfo, error ->
                loadComplete = true
                listener?.onAdLoadEnd(status, adInfo, error)
            }, autoLoad)
            return
        }
        AdConfigManager.getInstance().requestConfig(context, object : AdConfigManager.ConfigCallback {
            override fun onFail() {
                finishLoad(listener, null, OptAdErrorEnum.ERROR_LOAD_NO_CONFIG)
            }

            override fun onSuccess2() {
                loader.loadListener = OptAdLoadListener { status, adInfo, error ->
                    loadComplete = true
                    listener?.onAdLoadEnd(status, adInfo, error)
                }
                loader.loadAd(false)
            }
        })
    }

    private fun finishLoad(listener: OptAdLoadListener?, entry: AdEntry<*>?, error: OptAdErrorEnum?) {
        loadComplete = true
        AdLog.d("interface", "[$placementId] load end: " + (error?.msg ?: "ready"))
        if (error == null && entry != null) {
            listener?.onAdLoadEnd(OptStatus.STATUS_SUCCESS, adInfoOf(entry), null)
        } else if (error != null) {
            listener?.onAdLoadEnd(OptStatus.STATUS_FAILED, null, OptAdError(error.code, 0, error.msg))
        }
    }

    /**
     * Shows the best cached ad over the activity and takes it out of the cache. Without a ready
     * ad the listener gets onAdShowFailed at once.
     */
    fun show(activity: Activity, scene: String, listener: OptAdRenderShowListener?) {
        val entry = isReady()
        if (entry == null || entry.actualAd == null) {
            val error = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD
            listener?.onAdShowFailed(null, OptAdError(error.code, 0, error.msg))
            return
        }
        cache.removeEntry(entry)
        entry.actualAd.show(activity, scene, reporting(entry, scene, listener))
        if (autoLoad) {
            loadAd(true, null)
        }
    }

    /** Draws the best cached native ad into the container; null when there is none. */
    fun render(container: ViewGroup, scene: String, layout: Int, listener: OptAdRenderShowListener?): IRenderView? {
        val entry = isReady() ?: return null
        val actualAd = entry.actualAd ?: return null
        cache.removeEntry(entry)
        val view = actualAd.render(container, layout, scene, reporting(entry, scene, listener))
        if (autoLoad) {
            loadAd(true, null)
        }
        return view
    }

    /** Reports the ad's show and its clicks as ad events, and passes every call on. */
    private fun reporting(entry: AdEntry<*>, scene: String, listener: OptAdRenderShowListener?) = object : OptAdRenderShowListener {
        override fun onAdShowFailed(adInfo: OptAdInfo?, error: OptAdError?) {
            listener?.onAdShowFailed(adInfo ?: adInfoOf(entry), error)
        }

        override fun onAdDelayReady() {
            listener?.onAdDelayReady()
        }

        override fun onAdShow(adInfo: OptAdInfo?) {
            AdEventReporter.reportPaidEvent(entry.adInfo, scene, System.currentTimeMillis(), (entry as? OptAdImpl)?.requestId, null, true)
            listener?.onAdShow(adInfo ?: adInfoOf(entry))
        }

        override fun onAdClick(adInfo: OptAdInfo?) {
            AdEventReporter.reportLoadEvent(entry.adInfo, scene, null, System.currentTimeMillis())
            listener?.onAdClick(adInfo ?: adInfoOf(entry))
        }

        override fun onAdClose(adInfo: OptAdInfo?) {
            listener?.onAdClose(adInfo ?: adInfoOf(entry))
        }
    }

    private fun adInfoOf(entry: AdEntry<*>): OptAdInfo? =
        entry.adInfo?.let { OptAdInfo(it.platformId, it.realEcpm) }
}
