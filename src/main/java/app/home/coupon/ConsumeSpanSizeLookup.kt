/*
 * Tells the coupon grid how many of its two spans each position takes, using item view types read
 * from the fragment's adapter.
 */
package app.home.coupon

import androidx.recyclerview.widget.GridLayoutManager
import com.talvodex.android.newstoday.R

class ConsumeSpanSizeLookup(private val fragment: ConsumeCategoryFragment) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Header-recommend and bottom rows take the full width (2). Every other type, and any position
     * while the adapter is null, takes 1, which gives two coupons per row.
     */
    override fun getSpanSize(position: Int): Int =
        if (fragment.adapter?.getItemViewType(position) == R.layout.coupon_header_recommend ||
            fragment.adapter?.getItemViewType(position) == R.layout.item_bottom_common
        ) {
            2
        } else {
            1
        }
}
