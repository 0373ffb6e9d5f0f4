/*
 * Builds each chip in code as a padded TextView with a stroked background, then fills it from a
 * fixed list of FollowListItem kinds. The chip's text, its selected state and its click payload
 * are each chosen by kind, and the list never changes after construction.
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
 * The tag chips under an article (FollowListItem): a plain tag goes to clickListener as
 * DETAIL_CLICK_TAG with its text, the source as DETAIL_CLICK_MEDIA_SOURCE with the news, any
 * other chip (subject, category, place) as DETAIL_CLICK_TAG_OTHERS with the item. Followed
 * chips are drawn selected.
 */
class FollowListAdapter(
    private val list: List<FollowListItem>,
    private val clickListener: (View, Any?, ClickEvent) -> Unit
) : RecyclerView.Adapter<FollowListAdapter.TagHolder>() {

    class TagHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        val textView = TextView(parent.context).apply {
            // The padding sizes come from dpToPx and are cut to whole pixels by toInt.
            val h = 12.dpToPx().toInt()
            val v = 6.dpToPx().toInt()
            setPadding(h, v, h, v)
            setTextColor(ContextCompat.getColor(context, R.color.t1))
            setBackgroundResource(R.drawable.bg_tag_c3_stroke)
        }
        return TagHolder(textView)
    }

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        val item = list[position]
        // Each kind supplies its own text field. This when is an expression, so it must cover
        // every kind, and a new kind needs a branch here.
        holder.textView.text = when (item) {
            is FollowListItem.PlainTagItem -> item.tag
            is FollowListItem.SubjectTagItem -> item.subject.subjectName
            is FollowListItem.MediaTagItem -> item.name
            is FollowListItem.CategoryTagItem -> item.name
            is FollowListItem.FollowKeyWordItem -> item.keyWord.getShowName()
        }
        // Only category and keyword chips can show as followed; a category counts as followed when
        // its follow flag is exactly 1.
        holder.textView.isSelected = when (item) {
            is FollowListItem.CategoryTagItem -> item.follow == 1
            is FollowListItem.FollowKeyWordItem -> item.keyWord.follow
            else -> false
        }
        // A new listener is set on each bind and captures this row's item, so a recycled chip
        // never reports the tag it showed before.
        holder.textView.setOnClickListener {
            when (item) {
                is FollowListItem.PlainTagItem -> clickListener(it, item.tag, ClickEvent.DETAIL_CLICK_TAG)
                is FollowListItem.MediaTagItem -> clickListener(it, item.news, ClickEvent.DETAIL_CLICK_MEDIA_SOURCE)
                else -> clickListener(it, item, ClickEvent.DETAIL_CLICK_TAG_OTHERS)
            }
        }
    }
}
