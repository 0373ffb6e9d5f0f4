/*
 * Binds the closing part of an article: the remaining text, styled like body text with trackFlag,
 * 17 and 3, and the like/share row for the story.
 */
package app.adapter.detail

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.setTextSizeAndSpacing
import app.news.repository2.MMKVNewsRepository
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.widget.LikeShareView
import yh.LastParagraphBinding

class MoreContentViewHolder(
    val context: FragmentActivity,
    val binding: LastParagraphBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val likeShareHelper = MMKVNewsRepository()

    companion object {
        const val DEFAULT_FLAG = 0
    }

    fun showMoreContent(newsContent: String, trackFlag: Int) {
        binding.moreContent.text = newsContent
        binding.moreContent.setTextSizeAndSpacing(trackFlag, 17, 3)
    }

    fun updateLikeShare(news: News, likeShareListener: LikeShareView.Listener?) {
        binding.likeShare.bind(news, likeShareListener, 2)
        // Hidden after bind so the action line stays hidden whatever bind set. If actionBinding is
        // null, nothing is hidden.
        binding.likeShare.actionBinding?.actionLine?.isVisible = false
    }
}
