/*
 * Updates the small news row's like and comment counts, its video or voice type icon, and the
 * title color for read state. The count views follow two levels. When both counts are zero, all
 * count views are hidden. Otherwise both icons stay visible, and the text of any count that is
 * zero turns invisible.
 */
package adapter.holder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import app.ui.click.ClickEvent
import databinding.SmallNewsItemBinding
import format.NumberFormatUtils

class SmallNewsViewHolder(
    val context: Context,
    val binding: SmallNewsItemBinding,
    val onClickListener: (View, Any?, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any?, ClickEvent) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindSmallNews(news: News) {
        // For likeCount 0 and commentCount 5, both icons show, the like text is INVISIBLE and
        // keeps its space, and the comment text shows 5 as formatted by NumberFormatUtils.
        if (news.likeCount == 0 && news.commentCount == 0) {
            binding.tvSmallLike.visibility = View.GONE
            binding.ivSmallLike.visibility = View.GONE
            binding.tvSmallComment.visibility = View.GONE
            binding.ivSmallComment.visibility = View.GONE
        } else {

            binding.ivSmallLike.visibility = View.VISIBLE
            binding.ivSmallComment.visibility = View.VISIBLE
            if (news.likeCount == 0) {
                binding.tvSmallLike.visibility = View.INVISIBLE
            } else {
                binding.tvSmallLike.visibility = View.VISIBLE
                binding.tvSmallLike.text = NumberFormatUtils.format(news.likeCount)

            }
            if (news.commentCount == 0) {
                binding.tvSmallComment.visibility = View.INVISIBLE
            } else {
                binding.tvSmallComment.visibility = View.VISIBLE
                binding.tvSmallComment.text = NumberFormatUtils.format(news.commentCount)
            }
        }
        //视频
        if (news.isVideoNews) {
            // A video item shows the video icon even when isVoiceNews is also true; items with
            // neither flag hide the icon.
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.drawable.icon_video)
        } else if (news.isVoiceNews) {//语音新闻
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.drawable.ic_audio_frequency_list)
        } else {//图文
            binding.ivType.visibility = View.GONE
        }
        // isRead 1 gives t3 and any other value gives t1; both branches run so a recycled row is
        // reset.
        if (news.isRead == 1) {
            binding.newsTitleSmall.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.newsTitleSmall.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }

    }

}
