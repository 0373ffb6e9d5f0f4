/*
 * Shows a fixed list of daily trends in a RecyclerView, one row per item. On a tap the whole item
 * goes to the caller's callback, which decides what opens. Each bind sets every text and the
 * title's visibility again, so a recycled row carries nothing over from the item it showed before.
 */
package mi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.setDebouncedClickListener
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.network.rsp.DailyTrendingNewsInfo

/**
 * The day's trends: each row shows the keywords, their heat and the first story not blocked. A tap
 * goes to [onClick].
 */
class TrendsAdapter(
    private val trends: List<DailyTrendingNewsInfo>,
    private val onClick: (DailyTrendingNewsInfo) -> Unit
) : RecyclerView.Adapter<TrendsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val keywords: TextView = view.findViewById<TextView>(R.id.tv_keywords)!!
        val hot: TextView = view.findViewById<TextView>(R.id.tv_hot)!!
        val title: TextView = view.findViewById<TextView>(R.id.tv_title)!!
    }

    override fun getItemCount(): Int = trends.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_daily_trends, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = trends[position]
        // A missing keyword string shows as an empty line instead of null text.
        holder.keywords.text = item.keywords ?: ""
        holder.hot.text = item.formatHot()
        // getNews() is called once, and its result drives both the title text and whether the
        // title line is shown.
        val news = item.getNews()
        holder.title.text = news?.title ?: ""
        // The title is hidden when no story is found and made visible otherwise, because an
        // earlier bind of this holder may have hidden it.
        holder.title.visibility = if (news == null) View.GONE else View.VISIBLE
        // The whole row takes the tap even when it shows no story, and the callback gets the item,
        // not the story.
        holder.itemView.setDebouncedClickListener { onClick(item) }
    }
}
