package adapter.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ad.helper.AdHelper
import ad.helper.AdListener
import ad.helper.NativeAdHandle
import com.talvodex.android.newstoday.R
import databinding.AdDetailParagraphBinding

/**
 * The ad row under a news article (ParagraphModel.AdItemRecommendNews): the native ad is loaded
 * while the row is on screen and released when it leaves.
 */
class AdRecommendViewHolder(val binding: AdDetailParagraphBinding) : RecyclerView.ViewHolder(binding.root) {

    private var adView: NativeAdHandle? = null

    /** Loads the ad once while shown; onShown runs when it is displayed. */
    fun show(onShown: () -> Unit) {
        if (adView != null) {
            return
        }
        adView = AdHelper.showNewsDetailNativeAd(binding.layoutAd, POSITION_ID, object : AdListener {
            override fun onAdPrepare() {
                binding.layoutAd.setBackgroundColor(ContextCompat.getColor(binding.layoutAd.context, R.color.c1))
            }

            override fun onAdShow(index: Int, price: Double) {
                onShown()
            }

            override fun onAdClose(isClosed: Boolean) {
            }

            override fun onAdClick(index: Int, price: Double) {
            }
        })
    }

    fun hide() {
        adView?.destroy()
        adView = null
    }

    companion object {
        const val POSITION_ID = "NewsDetails_Recommend"
    }
}
