/*
 * Shows a list of saved entries that mixes news items with separator rows, and works out updates
 * through ListAdapter's diffing. getItemViewType turns each entry kind into a layout id.
 * onCreateViewHolder uses that id to choose between a full news holder and a simple holder.
 * onBindViewHolder fills the news holder with the title, the publish time, a read-state colour,
 * the source, an image chosen by objType and fresh listeners. The constructor's two handlers go
 * into every news holder it creates, and the image cache of a news holder is cleared when the
 * RecyclerView recycles it.
 */
package app.feed

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.detail.NewsReadStateHolder
import app.detail.cover.bindNewsImage
import app.detail.cover.setDebouncedClickListener
import app.init.ImageLoader
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.FavorNews
import com.talvodex.android.newstoday.model.ObjTypeEnum
import databinding.NewsItemBinding
import databinding.ViewHolderBinding
import viewholder.FavorNewsClickNewListener
import viewholder.FavorNewsClickSourceListener
import holder.FavorNewsLongClickListener
import app.adapter.detail.NewsReadStateHolder as FavorNewsViewHolder
import viewholder.SimpleNewsViewHolder
import ui.widget.ImageTransform

/**
 * context is handed to every news holder this adapter creates, and the two handlers are passed on
 * unchanged as that holder's last two arguments.
 */
class FavorNewsAdapter(
    val context: FragmentActivity,
    val optionHandler: (View, Any, ClickEvent) -> Unit,
    val loadImageHandler: (View, Any, ClickEvent) -> Unit
) : ListAdapter<FavorNews, RecyclerView.ViewHolder>(DIFF_CALLBACK) {


    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FavorNews>() {
            override fun areItemsTheSame(
                oldItem: FavorNews,
                newItem: FavorNews
            ): Boolean {
                // Identity comes from ==, so what counts as the same item depends on FavorNews's
                // equals, and areContentsTheSame is only asked about pairs that pass this check.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: FavorNews,
                newItem: FavorNews
            ): Boolean {


                return when {
                    oldItem is FavorNews.Item && newItem is FavorNews.Item -> {
                        // Besides getContentSame, the news type is compared too, so a change of
                        // type alone marks the row as changed and rebinds it.
                        oldItem.news.getContentSame(newItem.news) && oldItem.news.type == newItem.news.type
                    }

                    oldItem is FavorNews.Separator && newItem is FavorNews.Separator -> {
                        // Two separators count as the same content when their desc text matches,
                        // and nothing else is compared.
                        oldItem.desc == newItem.desc
                    }

                    else -> {
                        // A pair of different kinds, such as an item and a separator, falls back
                        // to plain equality.
                        oldItem == newItem
                    }
                }

            }
        }
    }


    /**
     * The layout resource id doubles as the view type, and onCreateViewHolder switches on that
     * same id.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FavorNews.Item -> R.layout.item_news_favor
            is FavorNews.Separator -> R.layout.item_news_line
            // 0 matches no layout, so onCreateViewHolder's else branch turns it into a
            // SimpleNewsViewHolder.
            null -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val favor = getItem(position)
        when (favor) {
            is FavorNews.Item -> {
                // This cast holds because only the item_news_favor view type, which Item entries
                // map to, creates this holder class.
                val favorNewsViewHolder = holder as FavorNewsViewHolder
                val news = favor.news
                favorNewsViewHolder.binding.newsTitle.text = news.showTitle
                favorNewsViewHolder.binding.publishTime.text =
                    news.getPublish(favorNewsViewHolder.context)

                favorNewsViewHolder.binding.publishTime.text =
                    news.getPublish(favorNewsViewHolder.context)
                // Only the value 1 counts as read and gets colour t3, and every other value gets
                // t1. Both branches set a colour so that a reused holder never keeps the previous
                // row's colour.
                if (news.isRead == 1) {
                    favorNewsViewHolder.binding.newsTitle.setTextColor(
                        ContextCompat.getColor(
                            favorNewsViewHolder.context,
                            R.color.t3
                        )
                    )
                } else {
                    favorNewsViewHolder.binding.newsTitle.setTextColor(
                        ContextCompat.getColor(
                            favorNewsViewHolder.context,
                            R.color.t1
                        )
                    )
                }

                val activity = favorNewsViewHolder.context
                // The source icon and name are bound only when the holder's context is a
                // FragmentActivity.
                if (activity is FragmentActivity) {
                    favorNewsViewHolder.binding.sourceIcon.bindSource(
                        news,
                        activity,
                        favorNewsViewHolder.binding.sourceName
                    )
                }

                // Each branch sets the image area for its own objType. A value that matches none
                // of the three leaves the image view as it was.
                when (news.objType) {
                    ObjTypeEnum.New.type -> {
                        news.bindNewsImage(
                            favorNewsViewHolder.binding,
                            favorNewsViewHolder.onFailLoadImage,
                        )
                    }

                    ObjTypeEnum.Post.type -> {
                        // TextUtils.isEmpty is true for both null and "", so either one hides the
                        // image area.
                        news.firstImg.let { image ->
                            if (!TextUtils.isEmpty(image)) {
                                favorNewsViewHolder.binding.newsImageView.visibility = View.VISIBLE
                                // The placeholder is an ImageTransform built on the image view's
                                // own context, and it shows until the load finishes.
                                ImageLoader.with(favorNewsViewHolder.context)
                                    .load(image)
                                    .placeholder(ImageTransform(favorNewsViewHolder.binding.newsImage.context))
                                    .into(favorNewsViewHolder.binding.newsImage)
                            } else {
                                favorNewsViewHolder.binding.newsImageView.visibility =
                                    View.GONE
                            }
                        }
                    }

                    ObjTypeEnum.Discuss.type -> {
                        favorNewsViewHolder.binding.newsImageView.visibility =
                            View.GONE
                    }
                }

                // Every bind installs new listeners holding this entry, its position and the
                // holder, replacing the ones from the view's earlier binding.
                favorNewsViewHolder.binding.root.setDebouncedClickListener(
                    FavorNewsClickNewListener(
                        favor,
                        position,
                        favorNewsViewHolder
                    )
                )

                favorNewsViewHolder.binding.root.setOnLongClickListener(
                    FavorNewsLongClickListener(
                        favor,
                        position,
                        favorNewsViewHolder
                    )
                )

                // The source icon gets its own debounced listener, separate from the one on the
                // whole row.
                favorNewsViewHolder.binding.sourceIcon.setDebouncedClickListener(
                    FavorNewsClickSourceListener(
                        favor,
                        position,
                        favorNewsViewHolder
                    )
                )

            }

            is FavorNews.Separator -> {

            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only item_news_favor gets the full holder with both handlers. The separator layout and
        // the 0 type both end in the simple holder.
        return when (viewType) {
            R.layout.item_news_favor -> {
                FavorNewsViewHolder(
                    context,
                    NewsItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    ), optionHandler, loadImageHandler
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
        // NewsReadStateHolder is the same class as FavorNewsViewHolder, so this covers every news
        // row and skips separator rows.
        if (holder is NewsReadStateHolder) {
            holder.clearImageCache()
        }
    }

}
