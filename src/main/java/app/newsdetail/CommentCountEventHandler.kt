/*
 * Applies a comment-count event to the open detail screen when its news id matches, storing the
 * count on the loaded news and showing it in the like/share view.
 */
package app.newsdetail

import com.talvodex.android.newstoday.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.talvodex.android.newstoday.ui.news.detail.NewsDetailActivity

internal class CommentCountEventHandler(
    private val activity: NewsDetailActivity
) : (CommentListActivityUpdateCommentCountEvent) -> Unit {

    override fun invoke(e: CommentListActivityUpdateCommentCountEvent) {
        if (activity.newsId == e.newsId) {
            val comment = e.commentCount
            activity.news?.also {
                it.showCommentCount = comment
            }
            // This runs even when no news is loaded, so the view still gets the count.
            activity.binding.likeShareView.setCommentCount(comment)
        }
    }
}
