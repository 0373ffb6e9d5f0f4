/*
 * Binds a news item into the large card layout. bind fills in the publish time, the optional
 * location row and the title. It then calls bindDetails, which sets the like/share bar, the video
 * or audio badge, a one-line content preview for plain news, the colours for read items and the
 * comment view. Row taps and comment taps both go to the same callback, each with its own event
 * tag.
 */
package adapter.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ObjTypeEnum
import databinding.ItemNewsLargeBinding
import java.util.regex.Matcher
import java.util.regex.Pattern

class NewsLargeHolder(
    val context: Context,
    itemBinding: ItemNewsLargeBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(itemBinding.root) {

    companion object{
        const val DEFAULT_FLAG = 0
    }

    val itemBinding = itemBinding
    /**
     * This is a second binding over the same root, so itemBinding and binding point to the same
     * views.
     */
    var binding = ItemNewsLargeBinding.bind(itemBinding.root)

    fun bind(news: News, selectCid: String? = "", distCid: String? = "") {
        binding.publishTime.text = news.getPublish(context)
        // A null or empty selectCid gives an empty area name, which hides the city name, the
        // location icon and the separator dot together.
        val areaName = if (TextUtils.isEmpty(selectCid)) "" else news.getDisplayArea(selectCid ?: "", distCid ?: "")
        if (TextUtils.isEmpty(areaName)) {
            binding.cityName.visibility = View.GONE
            binding.icLocation.visibility = View.GONE
            binding.dot.visibility = View.GONE
        } else {
            binding.cityName.visibility = View.VISIBLE
            binding.icLocation.visibility = View.VISIBLE
            binding.dot.visibility = View.VISIBLE
            binding.cityName.text = areaName
        }
        val newsTitle = binding.newsTitle
        newsTitle.text = news.showTitle
        // The news id is stored as the title view's tag, so other code can match the view to its
        // item.
        newsTitle.tag = news.id
        bindDetails(news)

        binding.root.setOnClickListener {
            onClickLister.invoke(it, news, ClickEvent.CLICK_NEW_LIST_ITEM)
        }
        // Returning false leaves the touch unconsumed, so the click listener set above still
        // fires.
        binding.root.setOnTouchListener { _, _ ->
            false
        }
    }

    /**
     * bindDetails is public and can be called on its own. It redraws only the detail parts and
     * leaves the time, location and title alone.
     */
    fun bindDetails(news: News) {
        binding.likeShareView.bind(news)

        // If an item is flagged as both video and voice, the video badge wins because it is
        // checked first.
        if (news.isVideoNews) { // 视频新闻
            binding.llType.visibility = View.VISIBLE
            binding.tvType.setImageResource(R.drawable.icon_video)
            binding.tvTypeText.text = context.getString(R.string.App_Video)
        } else if (news.isVoiceNews) {
            binding.llType.visibility = View.VISIBLE
            binding.tvType.setImageResource(R.drawable.ic_audio_frequency_list)
            binding.tvTypeText.text = context.getString(R.string.App_Audio)
        } else {
            binding.llType.visibility = View.GONE
        }

        when (news.objType) {
            ObjTypeEnum.New.type -> {//新闻
                var content = news.content
                var result = ""
                if (content != null) {
                    // The regex strips every line break. \r\n is listed first, so a CRLF pair is
                    // removed as one match: "a\r\nb" becomes "ab".
                    val m: Matcher = Pattern.compile("\r\n|\r|\n|\n\r").matcher(content)
                    if (m.find()) {
                        result = m.replaceAll("")
                    }
                    // The stripped text replaces the original only when it is non-empty. Text with
                    // no line breaks keeps its original value, and so does text made of nothing
                    // but line breaks.
                    if (result.isNotEmpty()) {
                        content = result
                    }
                } else {
                    content = result
                }
                // A null content has already been turned into "", so in that case the preview is
                // hidden.
                if (content.isNotEmpty() && content.length > 0) {
                    binding.tvContent.text = content
                    binding.tvContent.visibility = View.VISIBLE

                    // Read items (isRead == 1) use colour t3 and all other values use t1, for the
                    // content here and for the title below.
                    if (news.isRead == 1) {
                        binding.tvContent.setTextColor(ContextCompat.getColor(context, R.color.t3))
                    } else {
                        binding.tvContent.setTextColor(ContextCompat.getColor(context, R.color.t1))
                    }
                } else {
                    binding.tvContent.visibility = View.GONE
                }
            }

            // Posts and discussions never show the content preview.
            ObjTypeEnum.Post.type -> {//帖子
                binding.tvContent.visibility = View.GONE
            }

            ObjTypeEnum.Discuss.type -> {
                binding.tvContent.visibility = View.GONE
            }
        }

        if (news.isRead == 1) {//已读
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }

        // Taps on the comment view report CLICK_NEW_LIST_COMMENT with the same news item.
        itemBinding.commentView.bindComment(news) {
            onClickLister.invoke(it, news, ClickEvent.CLICK_NEW_LIST_COMMENT)
        }
    }
}
