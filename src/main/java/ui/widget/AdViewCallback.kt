/*
 * Listens to ad events for one AdView. Only the prepare event acts: it replaces the ad layout's
 * ImageTransform background with the color c1. The show, close and click events do nothing.
 */
package ui.widget

import ad.helper.AdListener
import androidx.core.content.ContextCompat
import com.talvodex.android.newstoday.R

class AdViewCallback(private val adView: AdView) : AdListener {
    override fun onAdShow(slot: Int, revenue: Double) {
    }

    override fun onAdClose(forceClose: Boolean) {
    }

    override fun onAdClick(slot: Int, revenue: Double) {
    }

    override fun onAdPrepare() {
        adView.binding.layoutAd.setBackgroundColor(ContextCompat.getColor(adView.context, R.color.c1))
    }

}
