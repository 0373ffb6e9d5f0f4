/*
 * Binds a plain list of offers to cards that show a name and an icon, with a placeholder shown
 * while the icon loads. A tap on a card passes the card's view, its offer and CLICK_COUPON through
 * the holder to onClick. The list is filled from outside through items, and the adapter never
 * notifies itself.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.holder.CouponViewHolder
import app.init.ImageLoader
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.network.rsp.CouponModel
import databinding.CouponBinding

/**
 * The recommended offers of a category, side by side: icon and name; a tap reports CLICK_COUPON
 * with the offer.
 */
class CouponAdapter(
    private val onClick: (View, Any, ClickEvent) -> Unit
) : RecyclerView.Adapter<CouponViewHolder>() {

    /**
     * Whoever changes this list must call a notify method afterwards, as ConsumeAdapter does.
     */
    val items = ArrayList<CouponModel>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder =
        CouponViewHolder(CouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)) { view, coupon, event ->
            onClick(view, coupon, event)
        }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val coupon = items[position]
        holder.binding.tvName.text = coupon.name
        ImageLoader.with(holder.binding.ivIcon).load(coupon.icon)
            .placeholder(R.drawable.small_news_loading).into(holder.binding.ivIcon)
        holder.binding.root.setOnClickListener { holder.onClickListener(it, coupon, ClickEvent.CLICK_COUPON) }
    }
}
