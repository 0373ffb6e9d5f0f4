/*
 * Fills a most-discussed news row with a title, cover image, media name, hot comment line, like
 * and comment counts, type icon and read-state title color. bindHotComment logs a show event, sets
 * the fixed content and the row click listener, then calls bindCounts. bindCounts can also run
 * alone to refresh the counts, icon, color and comment-text listener. The constructor binds a
 * second HotCommentBinding2 over the same root, so binding and commentBinding reach the same
 * views. Clicks go to HotCommentClickListener and NewsCommentClickListener, and both receive this
 * holder.
 */
package adapter.holder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import app.ui.click.ClickEvent
import databinding.HotCommentBinding2
import format.NumberFormatUtils
import app.detail.cover.AnalyticsTracker
import app.detail.cover.dpToPx
import app.detail.cover.loadCoverImage

class HotCommentViewHolder(
    val context: Context,
    val binding: HotCommentBinding2,
    val onClickListener: (View, Any, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    var imageMarin = 26.dpToPx()
    var commentBinding = HotCommentBinding2.bind(binding.root)
    fun bindHotComment(news: News) {
        // The event is logged on every bind, so a recycled row that scrolls back into view counts
        // again.
        AnalyticsTracker.logEvent("Sum_News_mostdiscussed_Show")

        commentBinding.newsTitleSmall.text = news.title
        commentBinding.newsTitleSmall.tag = news.id
        commentBinding.newsImage.loadCoverImage(
            commentBinding.newsImageView, null, news, onFailLoadImage
        )
        commentBinding.mediaNameView.text = news.mediaName
        val commentCount = news.commentCount
        val hotCommentData = news.hotCommentJson
        val commentatorData = news.commentatorListJson
        // The line reads "userName: content", built from the two fields of hotCommentFromJson.
        val hotComment = "${news.hotCommentFromJson?.userName}: ${news.hotCommentFromJson?.content}"
        commentBinding.hotCommentText.text = hotComment
        commentBinding.root.setOnClickListener(HotCommentClickListener(news, this))

        bindCounts(news)
    }

    fun bindCounts(news: News) {
        // Counts are hidden or shown as a group: when both are zero all four views are hidden, and
        // in any other case all four are shown.
        if (news.likeCount == 0 && news.commentCount == 0) {
            commentBinding.tvSmallLike.visibility = View.GONE
            commentBinding.ivSmallLike.visibility = View.GONE
            commentBinding.tvSmallComment.visibility = View.GONE
            commentBinding.ivSmallComment.visibility = View.GONE
        } else {
            commentBinding.tvSmallLike.visibility = View.VISIBLE
            commentBinding.ivSmallLike.visibility = View.VISIBLE
            commentBinding.tvSmallComment.visibility = View.VISIBLE
            commentBinding.ivSmallComment.visibility = View.VISIBLE
            if (news.likeCount != 0) commentBinding.tvSmallLike.text = NumberFormatUtils.format(news.likeCount)
            if (news.commentCount != 0) commentBinding.tvSmallComment.text =
                NumberFormatUtils.format(news.commentCount)
        }
        if (news.isVideoNews) {
            commentBinding.ivType.visibility = View.VISIBLE
            commentBinding.ivType.setImageResource(R.drawable.icon_video)
        } else if (news.isVoiceNews) {//语音新闻
            commentBinding.ivType.visibility = View.VISIBLE
            commentBinding.ivType.setImageResource(R.drawable.ic_audio_frequency_list)
        } else {//图文
            commentBinding.ivType.visibility = View.GONE
        }
        // Both branches set a color because a recycled holder keeps the previous row's color;
        // isRead 1 gives t3 and any other value gives t1.
        if (news.isRead == 1) {
            commentBinding.newsTitleSmall.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            commentBinding.newsTitleSmall.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
        // The comment text gets its own listener, separate from the row listener set in
        // bindHotComment.
        binding.hotCommentText.setOnClickListener(NewsCommentClickListener(this, news))
    }

}
