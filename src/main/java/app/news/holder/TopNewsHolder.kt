/*
 * Holder for the top news card; bindNews refreshes the publish time and colors the title by read
 * state, and hideImages switches the card to its image-free layout.
 */
package app.news.holder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickEvent
import com.bumptech.glide.Glide
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import databinding.HottestNewsBinding

class TopNewsHolder(
    val context: Context,
    val binding: HottestNewsBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val requestManager = Glide.with(NewsApplication.INSTANCE)

    fun bindNews(news: News) {
        binding.publishTime.text = news.getPublish(context)
        if (news.isRead == 1) {
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }

    /**
     * Both image views go GONE and the image-free view VISIBLE; nothing in this class sets them
     * back, so a recycled card stays image-free until other code resets it.
     */
    fun hideImages() {
        binding.newsImageView.visibility = View.GONE
        binding.imageTop1.visibility = View.GONE
        binding.withoutImageTop1.visibility = View.VISIBLE
    }
}
