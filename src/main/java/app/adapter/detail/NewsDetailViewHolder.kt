/*
 * Binds the closing section of a news detail page. That section holds the remaining body text,
 * sized from the reader's text-size setting, and a like/share bar whose action line is hidden.
 */
package app.adapter.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.setTextSizeAndSpacing
import app.news.repository2.MMKVNewsRepository
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.widget.LikeShareView
import databinding.LastParagraphComplianceBinding

class NewsDetailViewHolder(
    val context: FragmentActivity,
    val binding: LastParagraphComplianceBinding,
    val onClickLister: (View, Any?, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val detailHelper= MMKVNewsRepository()

    fun bindMoreContent(newsContent: String, textSizeType: Int) {
        binding.moreContent.text = newsContent
        // `textSizeType` is passed through with 17sp text and 3sp line spacing as the base values.
        binding.moreContent.setTextSizeAndSpacing(textSizeType, textSizeSp = 17, lineSpacingSp = 3)
    }

    fun bindLikeShare(news: News, eventListener: LikeShareView.Listener?) {
        binding.likeShare.bind(news, eventListener, 2)
        // If `actionBinding` is null, the line stays as laid out.
        binding.likeShare.actionBinding?.actionLine?.visibility = View.GONE
    }

    companion object {
        /**
         * The view type the adapter uses for this holder.
         */
        const val defaultViewType: Int = 0
    }
}
