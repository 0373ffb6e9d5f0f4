/*
 * Turns a fixed list of trend groups into RecyclerView rows. Each row has a keyword line and a
 * stack of story rows that is built on every bind. Both kinds of tap go to the one callback given
 * to the constructor. The callback tells them apart only by the type of the second argument: a
 * list of keywords or a single story.
 */
package mi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.setDebouncedClickListener
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.network.rsp.TimeTrendingNewsInfo

/**
 * The real-time trends: each group shows its keywords (joined with "·") and its stories. A tap on a
 * story gives [onClick] the story, a tap on the keywords gives it the keyword list, both with
 * TRENDING_NEWS_ACTION_NEWS.
 */
class TimeTrendsAdapter(
    private val trends: List<TimeTrendingNewsInfo>,
    private val onClick: (View, Any, ClickEvent) -> Unit
) : RecyclerView.Adapter<TimeTrendsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout without tv_keywords or ll_news fail when the holder is created,
         * not later on bind.
         */
        val keywords: TextView = view.findViewById<TextView>(R.id.tv_keywords)!!
        val newsList: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_news)!!
    }

    override fun getItemCount(): Int = trends.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_time_trends, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = trends[position]
        // A group without keywords shows an empty line, and a tap on it passes an empty list
        // rather than null.
        val keywords = item.keywordList ?: emptyList()
        holder.keywords.text = keywords.joinToString("·")
        holder.keywords.setDebouncedClickListener { onClick(it, keywords, ClickEvent.TRENDING_NEWS_ACTION_NEWS) }
        // A recycled holder still holds the story rows of the group it showed before, so they are
        // removed first; otherwise stories would pile up across binds.
        holder.newsList.removeAllViews()
        val inflater = LayoutInflater.from(holder.itemView.context)
        // A null story list leaves the group with no story rows at all.
        item.list?.forEach { news ->
            val row = inflater.inflate(R.layout.item_time_trends_news, holder.newsList, false) as TextView
            row.text = news.title
            row.setDebouncedClickListener { onClick(it, news, ClickEvent.TRENDING_NEWS_ACTION_NEWS) }
            holder.newsList.addView(row)
        }
    }
}
