/*
 * Shows a list of News items in a RecyclerView with two row styles. getItemViewType reads each
 * item's objType, onCreateViewHolder turns objType 1 into a NewsItemViewHolder and every other
 * value into an ElectionNewsViewHolder, and onBindViewHolder binds by holder class. Both click
 * callbacks are handed to the plain-style holder, and the election holder gets only the click
 * listener.
 */
package app.city

import adapter.holder.NewsItemViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News
import yh.ElectionNewsBinding
import databinding.NorPostBinding
import app.election.holder.ElectionNewsViewHolder

class NewsListAdapter constructor(private val context: Context, onClickListener: (View, Any, ClickEvent) -> Unit,
                                  onFailLoadImage: (View, Any, ClickEvent) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers fill this list directly and must notify the adapter after changing it. Every entry
     * must be a News, since binding and the view-type lookup both cast to it.
     */
    val items: ArrayList<Any> = arrayListOf()
    private val onClickListener = onClickListener
    private val onFailLoadImage = onFailLoadImage

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NewsItemViewHolder -> {
                val news = items.get(position) as News
                holder.bind(position, news,  false)
            }
            is ElectionNewsViewHolder -> {
                holder.bindNews(items.get(position) as News)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 类型 1 使用普通新闻样式，其余使用另一种新闻样式
        return if (viewType == 1) NewsItemViewHolder(context, NorPostBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClickListener, onFailLoadImage, false) else ElectionNewsViewHolder(ElectionNewsBinding.inflate(LayoutInflater.from(context), parent, false), onClickListener, false)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * objType 1 selects the plain style; any other value, for example 0 or 3, selects the election
     * style.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items.get(position)
        return (item as News).objType
    }
}
