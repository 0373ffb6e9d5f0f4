/*
 * Shows a mixed list of ConsumeModel items through ListAdapter. A recommend item becomes a row
 * holding its own horizontal list, a coupon item becomes a coupon card, and a bottom item becomes
 * a plain row. Layout ids serve as the view types, and every row sends its taps to the one
 * onClick. Each recommend row's inner adapter is detached by a lambda kept in callbacks, which the
 * owner runs when the page is torn down.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import adapter.holder.CouponHolder
import adapter.holder.HorizontalListHolder
import adapter.holder.SimpleClickViewHolder2
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.ConsumeModel
import databinding.ItemCouponBinding
import databinding.ItemHorizontalListBinding
import databinding.SimpleItemBinding

/**
 * The offers of a category: the recommended strip (a full row), the offers two to a row, and the
 * end row. Taps go to onClick with the offer. callbacks release what the rows hold when the page
 * goes.
 */
class ConsumeAdapter(
    private val onClick: (View, Any, ClickEvent) -> Unit
) : ListAdapter<ConsumeModel, RecyclerView.ViewHolder>(DIFF) {

    /**
     * One entry is added for each recommend holder created. Entries are never removed here, so
     * running the list detaches every inner adapter made so far.
     */
    val callbacks = ArrayList<() -> Unit>()

    /**
     * This when has no else branch, so it compiles only while it covers every model kind. A new
     * kind needs a layout here.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ConsumeModel.RecommendItem -> R.layout.coupon_header_recommend
        is ConsumeModel.CouponItem -> R.layout.item_coupon
        is ConsumeModel.BottomItem -> R.layout.item_bottom_common
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The inner list is wired once per holder rather than on every bind. A recycled header
            // therefore keeps one layout manager and one decoration instead of gaining a new
            // decoration each time.
            R.layout.coupon_header_recommend -> HorizontalListHolder(
                ItemHorizontalListBinding.inflate(inflater, parent, false), onClick
            ).also { holder ->
                holder.binding.list.layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                holder.binding.list.addItemDecoration(holder.decoration)
                holder.binding.list.adapter = holder.adapter
                callbacks.add { holder.binding.list.adapter = null }
            }
            R.layout.item_coupon -> CouponHolder(ItemCouponBinding.inflate(inflater, parent, false), onClick)
            else -> SimpleClickViewHolder2(SimpleItemBinding.inflate(inflater, parent, false), onClick)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ConsumeModel.RecommendItem -> (holder as HorizontalListHolder).let {
                it.coupons = item.list
                // The offers are replaced in full and the whole inner list is redrawn, because the
                // recommend item offers no per-offer diff.
                it.adapter.items.clear()
                it.adapter.items.addAll(item.list)
                it.adapter.notifyDataSetChanged()
            }
            is ConsumeModel.CouponItem -> (holder as CouponHolder).bind(item.coupon)
            is ConsumeModel.BottomItem -> Unit
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ConsumeModel>() {
            // Two coupons count as the same item when their urls match, so an updated offer is
            // rebound in place. Other kinds match only when they are the very same object.
            override fun areItemsTheSame(oldItem: ConsumeModel, newItem: ConsumeModel): Boolean =
                oldItem === newItem || (oldItem is ConsumeModel.CouponItem && newItem is ConsumeModel.CouponItem &&
                    oldItem.coupon.url == newItem.coupon.url)

            // An item is rebound only when the models' equals reports a difference.
            override fun areContentsTheSame(oldItem: ConsumeModel, newItem: ConsumeModel): Boolean =
                oldItem == newItem
        }
    }
}
