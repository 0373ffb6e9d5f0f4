/*
 * Shows related news as image rows in a RecyclerView. setData replaces the backing list and
 * redraws all rows. onCreateViewHolder inflates item_relate_news into an ImageItemViewHolder that
 * carries both callbacks, and onBindViewHolder fills the title, the image and a debounced click
 * for each position.
 */
package app.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapter.detail.ImageItemViewHolder
import app.adapter.detail.RelatedNewsClickHandler
import app.detail.cover.loadNewsImage
import app.detail.cover.setDebouncedClickListener
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import databinding.ItemRelateNewsBinding
import com.talvodex.android.newstoday.model.News

class RelatedNewsAdapter(
    private val context: FragmentActivity,
    private val onFailLoadImage: (View, Any?, ClickEvent) -> Unit,
    private val onClickLister: (View, Any?, ClickEvent) -> Unit,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Changed only through setData, so getItemCount and the bound rows stay in step.
     */
    private val newsList = ArrayList<News>()

    /**
     * 显示新数据
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only ImageItemViewHolder.
        val imageHolder = holder as ImageItemViewHolder
        val news = newsList[position]

        imageHolder.binding.title.text = news.title
        // The icon view and the holder's failure callback go with the image load, so a failed load
        // is reported through onFailLoadImage.
        imageHolder.binding.image.loadNewsImage(
            iconView = imageHolder.binding.icType,
            newsItem = news,
            onFail = imageHolder.onFailLoadImage
        )

        // The listener is set again on every bind, so a recycled view opens the news now at its
        // position, not an earlier one.
        imageHolder.binding.root.setDebouncedClickListener {
            RelatedNewsClickHandler(imageHolder, news)(imageHolder.binding.root)
        }
    }

    /**
     * 显示布局
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_relate_news, parent, false)
        val b = ItemRelateNewsBinding.bind(root)
        // Both constructor callbacks are handed to every holder.
        return ImageItemViewHolder(context, b, onFailLoadImage, onClickLister)
    }

    /** Shows [list] in place of the rows shown so far. */
    fun setData(list: List<News>) {
        newsList.clear()
        newsList.addAll(list)
        // Redraws every row, since no per-item change is worked out.
        notifyDataSetChanged()
    }

    /**
     * 给出数据总数
     */
    override fun getItemCount(): Int {
        // Equals the size of the last list given to setData; 0 before the first call.
        return newsList.size
    }
}
