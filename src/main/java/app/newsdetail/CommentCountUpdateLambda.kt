/*
 * Keeps the comment counts on the detail screen in step with a count change from the comment list.
 * The fragment's own news is updated only when its id matches, while the adapter scan always runs,
 * so one event can update both.
 */
package app.newsdetail

import com.talvodex.android.newstoday.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.talvodex.android.newstoday.model.ParagraphModel
import com.talvodex.android.newstoday.ui.news.detail.BaseNewsDetailFragment
import androidx.viewbinding.ViewBinding

/**
 * Receives a [CommentListActivityUpdateCommentCountEvent] and applies its comment
 * count to the fragment's current news and to matching recommended items in the
 * adapter list.
 */
class CommentCountUpdateLambda(private val viewModel: BaseNewsDetailFragment<ViewBinding>) {
    operator fun invoke(event: CommentListActivityUpdateCommentCountEvent) {
        if (viewModel.newsId == event.newsId) {
            viewModel.news?.let { news ->
                news.showCommentCount = event.commentCount
                // Called after the count is written, so the redraw reads the new value.
                viewModel.updateLikeShareViews(news)
            }
        }
        // Also update the comment count of matching recommend-list items.
        viewModel.adapter?.currentList?.forEachIndexed { index, model ->
            when (model) {
                is ParagraphModel.RecommendCommonNews -> {
                    if (event.newsId == model.news.newsId) {
                        model.news.showCommentCount = event.commentCount
                        // The "commentUpdate" payload reaches onBindViewHolder's payload list for
                        // this row only.
                        viewModel.adapter?.notifyItemChanged(index, "commentUpdate")
                    }
                }
                is ParagraphModel.RecommendHotCommentNews -> {
                    // Uses the same id check and update as the common-news branch; every other
                    // item type is skipped.
                    if (event.newsId == model.news.newsId) {
                        model.news.showCommentCount = event.commentCount
                        viewModel.adapter?.notifyItemChanged(index, "commentUpdate")
                    }
                }
                else -> {}
            }
        }
    }
}
