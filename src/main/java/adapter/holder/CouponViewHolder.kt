/*
 * Holds a coupon row's binding and a callback that takes the view, a CouponModel and a ClickEvent.
 * It does no binding itself.
 */
package adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.network.rsp.CouponModel
import databinding.CouponBinding

class CouponViewHolder(
    val binding: CouponBinding,
    val onClickListener: (View, CouponModel, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
}
