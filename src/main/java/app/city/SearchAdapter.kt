/*
 * A ListAdapter over NewsModel. A CommonNewsItem whose news has newsId 0 becomes the view-all row,
 * a padded TextView built in code. Every other position gets a NewsSmallHolder, whose clicks pass
 * through onRowClick. The bind fills rows only for CommonNewsItem. removeNews submits a filtered
 * copy of the current list, and ListAdapter's diff then removes the rows.
 */
package app.city

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import adapter.holder.NewsSmallHolder
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsModel
import databinding.ItemNewsSmallBinding

/**
 * Search results: news rows, and the "view all" entry (a news with newsId 0) that ends the
 * hottest list. A tap on either reaches onClick as NEWS_CLICK_ITEM with the News; image loads go
 * to onLoadImage.
 */
class SearchAdapter(
    private val context: Context,
    private val onClick: (View, Any, ClickEvent) -> Unit,
    private val onLoadImage: (View, Any, ClickEvent) -> Unit
) : ListAdapter<NewsModel, RecyclerView.ViewHolder>(NewsDiffCallback()) {

    class ViewAllHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /** News-row taps arrive as item clicks. */
    private val onRowClick: (View, Any, ClickEvent) -> Unit = { view, data, event ->
        onClick(view, data, if (event == ClickEvent.CLICK_NEW_LIST_ITEM) ClickEvent.NEWS_CLICK_ITEM else event)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Only newsId 0L marks the view-all entry. Non-CommonNewsItem models also get TYPE_NEWS.
        return if (item is NewsModel.CommonNewsItem && item.news.newsId == 0L) TYPE_VIEW_ALL else TYPE_NEWS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIEW_ALL) {
            val textView = TextView(context)
            textView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Converts 16 dp to pixels by screen density: at density 2.0 that is 32 px on each
            // side.
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            textView.setPadding(padding, padding, padding, padding)
            textView.setText(R.string.App_Top_News)
            ViewAllHolder(textView)
        } else {
            NewsSmallHolder(
                context,
                ItemNewsSmallBinding.inflate(LayoutInflater.from(context), parent, false),
                onRowClick,
                onLoadImage
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // When the model is not a CommonNewsItem, the bind returns before touching the holder.
        val news = (item as? NewsModel.CommonNewsItem)?.news ?: return
        when (holder) {
            is ViewAllHolder -> holder.textView.setOnClickListener { onClick(it, news, ClickEvent.NEWS_CLICK_ITEM) }
            is NewsSmallHolder -> holder.bind(news)
        }
    }

    /** Drops the rows of this news. */
    fun removeNews(news: News) {
        // filterNot builds a new list, which ListAdapter needs in order to diff. Both
        // CommonNewsItem and NorPostItem rows with the same newsId are dropped.
        submitList(currentList.filterNot {
            (it is NewsModel.CommonNewsItem && it.news.newsId == news.newsId)
                || (it is NewsModel.NorPostItem && it.news.newsId == news.newsId)
        })
    }

    companion object {
        const val TYPE_NEWS = 1
        const val TYPE_VIEW_ALL = 2
    }
}
