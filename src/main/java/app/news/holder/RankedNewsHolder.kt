/*
 * Fills a ranked news row: a badge image for the top three ranks, the text fields, source icon,
 * news image, and click listeners for the row and the icon. bindRankedNews ends by calling
 * bindReadState, which sets the publish time again and picks the title color from the read flag,
 * so bindReadState alone can refresh a row after its item is read.
 */
package app.news.holder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.bindNewsImage
import app.ui.click.ClickEvent
import com.bumptech.glide.Glide
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import databinding.NewsItemBinding

class RankedNewsHolder(
    val context: Context,
    val binding: NewsItemBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Loads go through Glide bound to the application, so they follow the application lifecycle,
     * not the activity's.
     */
    val requestManager = Glide.with(NewsApplication.INSTANCE)

    fun bindRankedNews(news: News, rank: Int) {
        // Rank is zero-based: 0, 1 and 2 show icon_hot1 to icon_hot3; 3 or a negative rank sets
        // GONE, which a recycled row needs to drop an earlier badge.
        when (rank) {
            0 -> {
                binding.topNum.visibility = View.VISIBLE
                binding.topNum.setImageResource(R.drawable.icon_hot1)
            }
            1 -> {
                binding.topNum.visibility = View.VISIBLE
                binding.topNum.setImageResource(R.drawable.icon_hot2)
            }
            2 -> {
                binding.topNum.visibility = View.VISIBLE
                binding.topNum.setImageResource(R.drawable.icon_hot3)
            }
            else -> {
                binding.topNum.visibility = View.GONE
            }
        }
        binding.title.text = news.title
        binding.mediaName.text = news.mediaName
        binding.publishTime.text = news.getPublish(context)
        bindReadState(news)
        requestManager.load(news.mediaIconUrl).into(binding.sourceIcon)
        news.bindNewsImage(binding, onFailLoadImage)
        binding.root.setOnClickListener(ItemClickListener(news, this, 1))
        binding.sourceIcon.setOnClickListener(SourceClickListener(this, news))
    }

    fun bindReadState(news: News) {
        binding.publishTime.text = news.getPublish(context)
        if (news.isRead == 1) {
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }
}
