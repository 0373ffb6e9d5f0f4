package app.ads

import app.detail.cover.MmkvStore
import com.optimobi.ads.admanager.log.AdLog
import com.optimobi.ads.optAdApi.bean.OptAdError
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.optimobi.ads.optAdApi.bean.OptStatus
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener

/**
 * Ends a Meta preload (AdHelper.preloadMetaAds): a loaded ad counts towards the day's cache limit
 * "key_ad_mate_cache", and the time of the load is kept for the hourly reset.
 */
class InterstitialCLoadListener : OptAdLoadListener {
    override fun onAdLoadEnd(status: OptStatus?, adInfo: OptAdInfo?, error: OptAdError?) {
        AdLog.d("preload", "InterstitialC load end: $status ${error ?: ""}")
        if (status == OptStatus.STATUS_SUCCESS) {
            MmkvStore.putInt("key_ad_mate_cache", MmkvStore.getIntOrDefault("key_ad_mate_cache", 0) + 1)
            MmkvStore.putLong("key_last_preload_meta_ad_time", System.currentTimeMillis())
        }
    }
}
