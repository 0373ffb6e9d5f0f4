/*
 * Binds a standard news row: title, media name, publish text, read-state color, source icon, and
 * an image area that is handled according to objType. New items go through bindNewsImage, Post
 * items load their first image with ImageTransform, and Discuss items hide the image. Row clicks
 * go to NewsItemClickListener with this holder.
 */
package adapter.holder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ObjTypeEnum
import app.ui.click.ClickEvent
import databinding.NewsItemBinding
import app.init.ImageLoader
import ui.widget.ImageTransform
import app.detail.cover.bindNewsImage

class NewsViewHolder(
    val context: Context,
    val binding: NewsItemBinding,
    val onClickListener: (View, Any?, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any?, ClickEvent) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    val imageLoader = ImageLoader.with(NewsApplication.INSTANCE)

    fun bindNews(news: News) {
        binding.titleView.text = news.showTitle
        binding.mediaNameView.text = news.showMediaName
        binding.publishView.text = news.getPublish(context)
        // bindReadState can also run alone to refresh the title color and publish text after an
        // item is read.
        bindReadState(news)
        binding.sourceIcon.bind(news)
        // objType values other than New, Post and Discuss leave the image area's visibility as the
        // previous bind set it.
        if (news.objType == ObjTypeEnum.New.type) {
            binding.newsImageView.let { newsImageView ->
                bindNewsImage(news, binding, onFailLoadImage)
            }
        } else if (news.objType == ObjTypeEnum.Post.type) {
            // A Post with a null or empty firstImg hides the image area instead of loading
            // anything.
            if (!news.firstImg.isNullOrEmpty()) {
                binding.newsImageView.visibility = View.VISIBLE
                ImageLoader.with(context).load(news.firstImg)
                    .transform(ImageTransform(binding.newsImage.context))
                    .into(binding.newsImage)
            } else {
                binding.newsImageView.visibility = View.GONE
            }
        } else if (news.objType == ObjTypeEnum.Discuss.type) {
            binding.newsImageView.visibility = View.GONE
        }
        binding.root.setOnClickListener(NewsItemClickListener(news, this))
    }

    fun bindReadState(news: News) {
        binding.publishView.text = news.getPublish(context)
        // isRead 1 uses color t3 and any other value uses t1; both branches run so a recycled row
        // is reset.
        if (news.isRead == 1) {
            binding.titleView.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.titleView.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }

    }

}
