package app.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapter.detail.ImageItemViewHolder
import app.detail.cover.loadNewsImage
import app.detail.cover.setDebouncedClickListener
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import databinding.ItemRelateNewsBinding
import com.talvodex.android.newstoday.model.News

/**
 * Related-news list. Every row is built from item_relate_news and bound through
 * ImageItemViewHolder, which receives both callbacks.
 */
class RelatedNewsAdapter(
    private val context: FragmentActivity,
    private val onFailLoadImage: (View, Any, ClickEvent.AddEvent) -> Unit,
    private val onClickLister: (View, Any, ClickEvent.AddEvent) -> Unit,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val newsList = ArrayList<News>()

    /**
     * 显示新数据
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder returns ImageItemViewHolder for every
        // viewType.
        val imageHolder = holder as ImageItemViewHolder
        // position stays within newsList because getItemCount reports its size.
        val news = newsList[position]

        imageHolder.binding.title.text = news.title
        loadNewsImage(
            imageView = imageHolder.binding.image,
            aivIcType = imageHolder.binding.icType,
            news = news,
            onFailLoadImage = imageHolder.onFailLoadImageListener
        )

        // The listener is reset on every bind so a recycled row reports its current news, not the
        // item it showed before.
        imageHolder.binding.root.setDebouncedClickListener {
            imageHolder.onClickRelatedNewsListener.handleClick(imageHolder.binding.root, news)
        }
    }

    /**
     * 显示布局
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. parent is passed only to
        // supply layout params.
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_relate_news, parent, false)
        val b = ItemRelateNewsBinding.bind(root)
        return ImageItemViewHolder(context, b, onFailLoadImage, onClickLister)
    }

    /**
     * 给出数据总数
     */
    override fun getItemCount(): Int {
        return newsList.size
    }
}
