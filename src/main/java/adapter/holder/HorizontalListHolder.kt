/*
 * Holds a row that shows coupons in a horizontal list. The holder creates the spacing decoration
 * and the coupon adapter once, and both are reused each time the row is rebound.
 */
package adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.android.newstoday.network.rsp.CouponModel
import app.detail.cover.dpToPx
import app.city.CouponAdapter
import app.ui.click.ClickEvent
import ui.widget.SpacingItemDecoration
import databinding.ItemHorizontalListBinding

class HorizontalListHolder(
    itemBinding: ItemHorizontalListBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(itemBinding.root) {

    // 数据源，可以更新
    var coupons: List<CouponModel>? = null

    val binding = itemBinding
    /**
     * The 16dp value is converted to pixels once, when the holder is created.
     */
    val decoration = SpacingItemDecoration(16.dpToPx().toInt(), 0)
    /**
     * The adapter gets the same callback, so taps on coupons inside the horizontal list reach the
     * outer listener.
     */
    val adapter = CouponAdapter(onClickLister)

}
