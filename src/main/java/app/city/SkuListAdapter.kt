/*
 * Builds each row in code as a TextView. setList swaps the whole list and redraws every row. The
 * selected look comes from each item's isBuy flag, not from taps. A tap forwards the view and the
 * item to the optional listener.
 */
package app.city

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.android.newstoday.network.rsp.pay.SkuItem

/**
 * The subscriptions on sale, one row each: how many months and the price. The product the reader
 * holds (isBuy) is shown selected.
 */
class SkuListAdapter(
    var skuList: List<SkuItem>,
    private val onItemSelectedListener: ((View, Any) -> Unit)? = null
) : RecyclerView.Adapter<SkuListAdapter.SkuViewHolder>() {

    class SkuViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Suppresses lint's warning about the whole-list redraw that follows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<SkuItem>) {
        skuList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkuViewHolder {
        // 16 dp in pixels: at density 3.0 that is 48.
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics).toInt()
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        return SkuViewHolder(textView)
    }

    override fun onBindViewHolder(holder: SkuViewHolder, position: Int) {
        val item = skuList[position]
        // The month count and the price are joined by two spaces, each in its string form.
        holder.textView.text = "${item.monthNum}  ${item.price}"
        // Set on every bind so a recycled row does not keep another product's selection.
        holder.textView.isSelected = item.isBuy
        // With no listener, a tap does nothing.
        holder.textView.setOnClickListener { onItemSelectedListener?.invoke(it, item) }
    }

    override fun getItemCount(): Int = skuList.size
}
