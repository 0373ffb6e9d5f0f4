/*
 * Shows a list of small news entries mixed with separator rows, and works out updates through
 * ListAdapter's diffing. Each entry kind maps to a layout id that serves as the view type.
 * onCreateViewHolder makes a news holder with the two click handlers for news rows and a simple
 * holder for anything else. Binding a news row passes the whole job to the holder's bindNews, and
 * the image cache of a recycled news holder is cleared.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.SmallNews
import databinding.NewsItemBinding
import databinding.ViewHolderBinding
import app.adapter.detail.NewsReadStateHolder as NewsViewHolder
import viewholder.SimpleNewsViewHolder

class SmallNewsAdapter(
    val activity: FragmentActivity,
    val onItemClick: (View, Any, ClickEvent) -> Unit,
    val onItemLongClick: (View, Any, ClickEvent) -> Unit
) : ListAdapter<SmallNews, RecyclerView.ViewHolder>(DIFF_CALLBACK) {


    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SmallNews>() {
            override fun areItemsTheSame(
                oldItem: SmallNews,
                newItem: SmallNews
            ): Boolean {
                // Identity comes from ==, so areContentsTheSame only sees pairs that are equal
                // under SmallNews's equals.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: SmallNews,
                newItem: SmallNews
            ): Boolean {
                return when {
                    oldItem is SmallNews.Item && newItem is SmallNews.Item -> {
                        // Only getContentSame is compared here, with no extra check on the news
                        // type.
                        oldItem.news.getContentSame(newItem.news)
                    }

                    oldItem is SmallNews.Separator && newItem is SmallNews.Separator -> {
                        oldItem.desc == newItem.desc
                    }

                    else -> {
                        oldItem == newItem
                    }
                }
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SmallNews.Item -> R.layout.item_news_stylel_normal
            is SmallNews.Separator -> R.layout.item_news_line
            // 0 matches no layout and goes to onCreateViewHolder's else branch, which makes a
            // SimpleNewsViewHolder.
            null -> 0
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is SmallNews.Item -> {
                // This cast holds because only the item_news_stylel_normal type, which Item
                // entries map to, creates this holder.
                val viewHolder = holder as NewsViewHolder
                // The holder fills every field of the row itself, and the adapter always passes
                // false as the second argument.
                viewHolder.bindNews(item.news, false)
            }

            is SmallNews.Separator -> {

            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Separator rows and the 0 type both fall to else and get a holder with nothing to bind.
        return when (viewType) {
            R.layout.item_news_stylel_normal -> {
                NewsViewHolder(
                    activity,
                    NewsItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    ), onItemClick, onItemLongClick
                )
            }

            else -> {
                SimpleNewsViewHolder(
                    ViewHolderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }
        }

    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only news holders have an image cache to clear, so separator holders are skipped.
        if (holder is NewsViewHolder) {
            holder.clearImageCache()
        }
    }

}
