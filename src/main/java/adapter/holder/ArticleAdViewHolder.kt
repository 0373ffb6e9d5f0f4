/*
 * Shows a small native ad in a list row and sets the row's height by the ad's state. While the
 * request runs, the row is collapsed to one pixel. It grows to wrap-content when an ad is ready or
 * prepared. It is hidden when no handle comes back or the ad closes with isClosed false. show also
 * chooses which divider line is visible, based on the stored browser mode.
 */
package adapter.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ad.helper.AdHelper
import ad.helper.AdListener
import ad.helper.NativeAdHandle
import com.tencent.mmkv.MMKV
import databinding.AdSmallBinding

class ArticleAdViewHolder(
    val binding: AdSmallBinding
) : RecyclerView.ViewHolder(binding.root) {

    var adView: NativeAdHandle? = null
    /**
     * Destroys and drops the current handle. The row's size and visibility stay as they are.
     */
    var releaseAction: () -> Unit = {
        adView?.destroy()
        adView = null
    }

    init {
        binding.line.visibility = View.GONE
        binding.smallLine.visibility = View.GONE
    }

    fun loadAd(positionId: String) {
        adView?.destroy()
        collapse()
        val mAdHelper = AdHelper
        // When AdHelper already reports a ready ad, the row expands at once instead of waiting for
        // onAdPrepare.
        if (mAdHelper.isAdReady()) {
            show()
        }
        adView = mAdHelper.showNativeAdSmall(binding.layoutAd, positionId, object : AdListener {
            override fun onAdPrepare() {
                show()
            }

            override fun onAdShow(index: Int, price: Double) {
            }

            override fun onAdClose(isClosed: Boolean) {
                if (!isClosed) {
                    hide()
                }
            }

            override fun onAdClick(index: Int, price: Double) {
            }

        })
        // A null handle from showNativeAdSmall hides the row rather than leaving it collapsed at
        // one pixel.
        if (adView == null) {
            hide()
        }
    }

    fun show() {
        binding.root.visibility = View.VISIBLE
        val layoutParams = binding.root.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.layoutParams = layoutParams
        // A missing key or a read exception both give mode 1. Mode 1 shows smallLine, and any
        // other value shows line.
        val browser = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key", 1)
        } catch (e: Exception) {
            e.toString()
            1
        }
        if (browser == 1) {
            binding.line.visibility = View.GONE
            binding.smallLine.visibility = View.VISIBLE
        } else {
            binding.line.visibility = View.VISIBLE
            binding.smallLine.visibility = View.GONE
        }
    }

    fun hide() {
        val layoutParams = binding.root.layoutParams
        layoutParams.height = 0
        binding.root.layoutParams = layoutParams
        binding.root.visibility = View.GONE
    }

    fun collapse() {
        val layoutParams = binding.root.layoutParams
        // Height 1 with VISIBLE keeps the row in layout but barely visible. hide uses height 0
        // with GONE instead.
        layoutParams.height = 1
        binding.root.layoutParams = layoutParams
        binding.root.visibility = View.VISIBLE
    }
}
