/*
 * Holds a native ad row whose height follows the ad's state and whose divider follows the app's
 * browser mode. Callbacks such as FeedAdCallback and BannerAdCallback drive it. show sets
 * wrap-content height, hide sets height 0 and GONE, and collapse keeps the row visible at one
 * pixel. adView is assigned from outside the class.
 */
package adapter.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ad.helper.NativeAdHandle
import com.talvodex.android.newstoday.NewsApplication
import databinding.AdNormalBinding

class DividerAdViewHolder(
    val binding: AdNormalBinding
) : RecyclerView.ViewHolder(binding.root) {

    var adView: NativeAdHandle? = null
    /**
     * Destroys and drops the handle stored in adView, without changing the row's size or
     * visibility.
     */
    var releaseAction: () -> Unit = {
        adView?.destroy()
        adView = null
    }

    /**
     * Both dividers start hidden until updateDivider picks one.
     */
    init {
        binding.line.visibility = View.GONE
        binding.smallLine.visibility = View.GONE
    }

    fun show() {
        binding.root.visibility = View.VISIBLE
        val layoutParams = binding.root.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.layoutParams = layoutParams
    }

    fun hide() {
        val layoutParams = binding.root.layoutParams
        layoutParams.height = 0
        binding.root.layoutParams = layoutParams
        binding.root.visibility = View.GONE
    }

    fun collapse() {
        val layoutParams = binding.root.layoutParams
        layoutParams.height = 1
        binding.root.layoutParams = layoutParams
        binding.root.visibility = View.VISIBLE
    }

    fun updateDivider() {
        // Browser mode 1 shows smallLine, and any other mode shows line.
        if (NewsApplication.browserMode() == 1) {
            binding.line.visibility = View.GONE
            binding.smallLine.visibility = View.VISIBLE
        } else {
            binding.line.visibility = View.VISIBLE
            binding.smallLine.visibility = View.GONE
        }
    }
}
