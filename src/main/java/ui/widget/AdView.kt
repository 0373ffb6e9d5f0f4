/*
 * Builds a fixed-size container for a native ad: it inflates the ad layout, wraps its root in an
 * AdStyleBinding and sizes it from the screen width. adHolder, binding and loaded are public so ad
 * code and AdViewCallback can reach them.
 */
package ui.widget

import ad.helper.NativeAdHandle
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.detail.cover.dpToPx
import app.detail.cover.getScreenSize
import com.talvodex.android.newstoday.R
import yh.AdStyleBinding
import java.util.Objects

class AdView(context: Context, val slot: String) : LinearLayout(context, null, 0) {
    var adHolder: NativeAdHandle? = null
    lateinit var binding: AdStyleBinding
    var loaded = false
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ad_style_hmtl, this, false)
        addView(view)
        Objects.requireNonNull(view, "rootView")
        val layout = view as LinearLayout
        binding = AdStyleBinding(layout, layout)


        loaded = false
        val adWidth =
            (
                    context.getScreenSize().x - 18.dpToPx() * 2f
                    )
        // Width is the screen width minus 18dp on each side, and height follows a 1.91:1 ratio
        // plus 100dp. For example, a 1080px screen at 3x density gives 972px wide and 972/1.91 +
        // 300, about 808px tall.
        val adHeight = adWidth / 1.91f + 100.dpToPx()

        adHolder?.destroy()
        binding.root.layoutParams.apply {
            height = adHeight.toInt()
            width = adWidth.toInt()
        }

        binding.layoutAd.background = ImageTransform(binding.layoutAd.context)
    }
}
