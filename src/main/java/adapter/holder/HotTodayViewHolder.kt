/*
 * Rebuilds a column of tappable news titles on each bind, skipping the first index items of the
 * list; each title keeps its news id as its tag.
 */
package adapter.holder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.dpToPx
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import yh.HotTodayBinding

/**
 * Today's hot news: the titles of list from index on, each tap going to onClickListener as
 * CLICK_TODAY_HOT_NEWS.
 */
class HotTodayViewHolder(
    val binding: HotTodayBinding,
    val onClickListener: (View, Any, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(list: List<News>, index: Int) {
        // The holder is reused, so the previous bind's titles are cleared before new ones are
        // added.
        binding.newsContainer.removeAllViews()
        // drop keeps everything from index on. With 5 news and index 2, titles 3 to 5 show. An
        // index at or past the size gives none, and a negative one makes drop throw.
        list.drop(index).forEach { news ->
            val title = TextView(binding.root.context).apply {
                text = news.title
                tag = news.id
                maxLines = 2
                setTextColor(ContextCompat.getColor(context, R.color.t1))
                setPadding(0, 6.dpToPx().toInt(), 0, 6.dpToPx().toInt())
                setOnClickListener { onClickListener(it, news, ClickEvent.CLICK_TODAY_HOT_NEWS) }
            }
            binding.newsContainer.addView(title)
        }
    }
}
