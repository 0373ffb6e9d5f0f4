/*
 * Writes one debug line under the preload tag when a load of the InterstitialB placement ends,
 * giving the status and any error.
 */
package app.ads

import com.optimobi.ads.admanager.log.AdLog
import com.optimobi.ads.optAdApi.bean.OptAdError
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.optimobi.ads.optAdApi.bean.OptStatus
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener

/** Logs how a preload of the InterstitialB placement ended. */
class InterstitialBLoadListener : OptAdLoadListener {
    override fun onAdLoadEnd(status: OptStatus?, adInfo: OptAdInfo?, error: OptAdError?) {
        // A null error prints as empty, so a success logs only its status.
        AdLog.d("preload", "InterstitialB load end: $status ${error ?: ""}")
    }
}
