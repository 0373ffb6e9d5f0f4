/*
 * Binds a news item into the small list layout, and subclasses can override bind. bind first
 * resets the views this recycled holder may have changed, then fills them by object type. Plain
 * news shows either its cover image or a text preview, posts show their first image, and
 * discussions show no image. After that, bindStatus sets the like and comment counts, the media
 * type badge and the colour for read titles. clearImages cancels or clears image loads on both
 * image views.
 */
package adapter.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.loadCoverImage
import app.init.ImageLoader
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.NewsApplication
import format.NumberFormatUtils
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ObjTypeEnum
import databinding.ItemNewsSmallBinding
import java.util.regex.Matcher
import java.util.regex.Pattern
import ui.widget.ImageTransform

open class NewsSmallHolder(
    val context: Context, itemBinding: ItemNewsSmallBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * This rebinds the same root, so binding and the constructor's itemBinding refer to the same
     * views.
     */
    var binding = ItemNewsSmallBinding.bind(itemBinding.root)

    open fun bind(news: News) {
        binding.viewSmall.visibility = View.VISIBLE
        var ivSmall = binding.newsImageSmall // 新闻图标
        var ivSmallCover = binding.newsCoverSmall
        // Visibilities are reset before the type branches, because a recycled holder may still
        // hold GONE states from the item it showed before.
        binding.newsImageSmall.visibility = View.VISIBLE
        var tvSmall = binding.newsTitleSmall // 新闻标题
        var llSmallContent = binding.llSmallContent
        llSmallContent.visibility = View.GONE
        when (news.objType) {
            ObjTypeEnum.New.type -> {//新闻
                // When a cover exists, the loader gets both image views and the failure callback,
                // which receives the news item if the load fails.
                if (news.hasCover()) {
                    ivSmall.loadCoverImage(ivSmallCover, null, news, onFailLoadImage)
                } else {
                    // With no cover, the image is hidden and a text preview takes its place.
                    ivSmall.visibility = View.GONE//没有图标
                    binding.llSmallContent.visibility = View.VISIBLE
                    var contentView = binding.tvSmallContent
                    var content = news.content
                    var result = ""
                    if (content != null) {
                        // Line breaks are stripped as in the large holder: "a\nb" becomes "ab". If
                        // stripping leaves nothing, the original text is kept.
                        val m: Matcher = Pattern.compile("\r\n|\r|\n|\n\r").matcher(content)
                        if (m.find()) {
                            result = m.replaceAll("")
                        }
                        if (result.isNotEmpty()) {
                            content = result
                        }
                    } else {
                        // A null content becomes "" and shows an empty preview.
                        content = result
                    }
                    contentView.text = content
                }
            }

            ObjTypeEnum.Post.type -> {//帖子
                val firstImg = news.firstImg
                if (!TextUtils.isEmpty(firstImg)) {
                    binding.newsImageSmall.visibility = View.VISIBLE
                    // A placeholder is set but no error image.
                    ImageLoader.with(context).load(firstImg).placeholder(ImageTransform(binding.newsImageSmall.context)).into(binding.newsImageSmall)
                } else {
                    binding.newsImageSmall.visibility = View.GONE
                }
            }

            ObjTypeEnum.Discuss.type -> {
                binding.newsImageSmall.visibility = View.GONE
            }
        }
        binding.mediaName.text = news.mediaName

        tvSmall.text = news.showTitle
        // The news id is stored as the title view's tag, so the view can be matched to its item.
        tvSmall.tag = news.id

        bindStatus(news)

        binding.root.setOnClickListener { onClickLister.invoke(it, news, ClickEvent.CLICK_NEW_LIST_ITEM) }
    }

    fun clearImages() {
        try {
            // Both image views are cleared through the application context so that pending or
            // finished loads release them.
            ImageLoader.with(NewsApplication.getAppContext()).clear(binding.newsImageSmall)
            ImageLoader.with(NewsApplication.getAppContext()).clear(binding.newsCoverSmall)
        } catch (e: Exception) {
            // Errors from clearing are printed and then swallowed, so callers never see them.
            e.printStackTrace()
        }
    }

    fun bindStatus(news: News) {
        // If both counts are zero, all four like and comment views are hidden.
        if (news.likeCount == 0 && news.commentCount == 0) {
            binding.tvSmallLike.visibility = View.GONE
            binding.ivSmallLike.visibility = View.GONE
            binding.tvSmallComment.visibility = View.GONE
            binding.ivSmallComment.visibility = View.GONE
        } else {
            binding.ivSmallLike.visibility = View.VISIBLE
            binding.ivSmallComment.visibility = View.VISIBLE
            if (news.likeCount != 0) {
                binding.tvSmallLike.visibility = View.VISIBLE
                binding.tvSmallLike.text = NumberFormatUtils.format(news.likeCount)
            } else {
                binding.tvSmallLike.visibility = View.INVISIBLE
            }

            if (news.commentCount != 0) {
                binding.tvSmallComment.visibility = View.VISIBLE
                binding.tvSmallComment.text = NumberFormatUtils.format(news.commentCount)
            } else {
                binding.tvSmallComment.visibility = View.INVISIBLE
            }
        }

        // Video is checked before voice, so an item flagged as both shows the video icon.
        if (news.isVideoNews) { // 视频新闻
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.drawable.icon_video)
        } else if (news.isVoiceNews) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.drawable.ic_audio_frequency_list)
        } else {
            binding.ivType.visibility = View.GONE
        }

        // Titles of read items (isRead == 1) use colour t3, and all other values use t1.
        if (news.isRead == 1) {
            binding.newsTitleSmall.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.newsTitleSmall.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }

    }
}
