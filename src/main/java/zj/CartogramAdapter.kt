/*
 * Shows election map cells in a RecyclerView. setItems replaces the whole list and redraws, and
 * each cell is a code-built TextView coloured from its item's state and result.
 */
package zj

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.dpToPx
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.election.ElectionCartogramInfo

/**
 * The cells of the election map: a state's code on its result's colour (1 Democrat, 2
 * Republican, otherwise undecided); a cell without a state stays blank.
 */
class CartogramAdapter : RecyclerView.Adapter<CartogramAdapter.Holder>() {

    private val items = mutableListOf<ElectionCartogramInfo>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Copies the given elements into items, so later changes to the caller's list do not reach the
     * adapter.
     */
    fun setItems(list: List<ElectionCartogramInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            textSize = 9f
            // Fills its cell's width, with a fixed height of 26 passed through dpToPx and
            // truncated to whole pixels by toInt.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 26.dpToPx().toInt())
        }
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = items[position]
        val context = holder.text.context
        // Holders are recycled, so the blank case must clear text and background itself, or a
        // reused cell would keep the previous state's label and colour.
        if (info.state.isEmpty()) {
            holder.text.text = ""
            holder.text.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            return
        }
        holder.text.text = info.state
        // Example: result 2 gives the Republican background with white text, while 0, 3 or any
        // other value falls to the neutral pair.
        val (background, text) = when (info.result) {
            1 -> R.color.election_democrat to R.color.white
            2 -> R.color.election_republican to R.color.white
            else -> R.color.c2 to R.color.election_neutral
        }
        holder.text.setBackgroundColor(ContextCompat.getColor(context, background))
        holder.text.setTextColor(ContextCompat.getColor(context, text))
    }
}
