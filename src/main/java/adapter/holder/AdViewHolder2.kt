/*
 * Loads one native ad into a news detail paragraph slot and keeps the returned handle so it can be
 * destroyed later. The adLoaded flag stops a second load while the holder stays bound. release
 * clears the flag and destroys the handle, so the next loadAd call requests a new ad.
 */
package adapter.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.election.holder.ParamUtils
import ad.helper.AdHelper
import ad.helper.AdListener
import ad.helper.NativeAdHandle
import com.talvodex.android.newstoday.R
import ui.widget.ImageTransform
import databinding.AdDetailParagraphBinding

class AdViewHolder2(val binding: AdDetailParagraphBinding) : RecyclerView.ViewHolder(binding.root) {

    private var adView: NativeAdHandle? = null
    private var adLoaded = false
    /**
     * Destroys and drops the handle but leaves adLoaded set, unlike release, so a later loadAd on
     * this holder returns early.
     */
    var releaseAction: () -> Unit = {
        adView?.destroy()
        adView = null
    }

    fun release() {
        adLoaded = false
        adView?.destroy()
        adView = null
    }

    fun loadAd(index: Int) {
        if (adLoaded) {
            return
        }
        adLoaded = true
        val mAdHelper = AdHelper
        binding.layoutAd.let {
            // The placeholder background stays until onAdPrepare replaces it with colour c1. The
            // show, close and click events are ignored.
            it.background = ImageTransform(it.context)
        }
        adView?.destroy()
        // Index 0 uses a fixed position id. Any other index, such as 3, goes to
        // ParamUtils.buildAdId together with the followup prefix.
        val pos = if (index == 0) {
            "NewsDetails_12Line"
        } else {
            ParamUtils.buildAdId("NewsDetails_followup30_", index)
        }
        adView = mAdHelper.showNewsDetailNativeAd(binding.layoutAd, pos, object : AdListener {
            override fun onAdPrepare() {
                binding.layoutAd.setBackgroundColor(ContextCompat.getColor(binding.layoutAd.context, R.color.c1))
            }

            override fun onAdShow(index: Int, price: Double) {
            }

            override fun onAdClose(isClosed: Boolean) {
            }

            override fun onAdClick(index: Int, price: Double) {
            }

        })

    }

}
