/*
 * Builds each chip in code as a padded, outlined TextView, and no layout file is used. On each
 * bind it reads the entry at the position, picks the text by the entry's FollowListItem subtype
 * and attaches a click handler that carries that entry.
 */
package app.city

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.dpToPx
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R

/**
 * The chips of a label row: one per FollowListItem of list, showing its name. A tap goes to
 * onClickListener as CLICK_LABEL with the item.
 */
class LableAdapter(
    private val list: ArrayList<Any>,
    private val onClickListener: (View, Any, ClickEvent) -> Unit
) : RecyclerView.Adapter<LableAdapter.LableHolder>() {

    /**
     * The TextView is the whole row view, so the holder needs no other fields.
     */
    class LableHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LableHolder {
        val textView = TextView(parent.context).apply {
            // The padding is 12 dp across and 6 dp down, converted to whole pixels.
            val h = 12.dpToPx().toInt()
            val v = 6.dpToPx().toInt()
            setPadding(h, v, h, v)
            setTextColor(ContextCompat.getColor(context, R.color.t1))
            setBackgroundResource(R.drawable.bg_tag_c3_stroke)
        }
        return LableHolder(textView)
    }

    override fun onBindViewHolder(holder: LableHolder, position: Int) {
        val item = list[position]
        // Entries that are not FollowListItem fall back to toString().
        holder.textView.text = when (item) {
            is FollowListItem.PlainTagItem -> item.tag
            is FollowListItem.SubjectTagItem -> item.subject.subjectName
            is FollowListItem.MediaTagItem -> item.name
            is FollowListItem.CategoryTagItem -> item.name
            is FollowListItem.FollowKeyWordItem -> item.keyWord.getShowName()
            else -> item.toString()
        }
        // The handler is replaced on every bind, so a recycled chip reports the entry it now
        // shows.
        holder.textView.setOnClickListener { onClickListener(it, item, ClickEvent.CLICK_LABEL) }
    }
}
