package app.ads

import ad.helper.AdListener
import com.optimobi.ads.optAdApi.bean.OptAdError
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.optimobi.ads.optAdApi.listener.OptAdRenderShowListener

/**
 * Passes a full-screen ad's show events on to the app's listener. A failed show counts as closed
 * without having been shown, so the caller goes on.
 */
class InterstitialShowListener(private val listener: AdListener?) : OptAdRenderShowListener {
    override fun onAdShowFailed(adInfo: OptAdInfo?, error: OptAdError?) {
        listener?.onAdClose(false)
    }

    override fun onAdDelayReady() {}

    override fun onAdShow(adInfo: OptAdInfo?) {
        listener?.onAdShow(adInfo?.platformId ?: 0, adInfo?.ecpm ?: 0.0)
    }

    override fun onAdClick(adInfo: OptAdInfo?) {
        listener?.onAdClick(adInfo?.platformId ?: 0, adInfo?.ecpm ?: 0.0)
    }

    override fun onAdClose(adInfo: OptAdInfo?) {
        listener?.onAdClose(true)
    }
}
