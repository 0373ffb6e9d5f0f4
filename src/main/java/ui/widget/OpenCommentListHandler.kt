/*
 * Opens the comment list for the hot comment view's news item, passing its objType, its newsId and
 * the inverse of isDetailMode. Nothing happens when news is null or its hotCommentFromJson is
 * null.
 */
package ui.widget

import android.content.Context
import android.view.View
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import com.talvodex.android.newstoday.widget.NewsHotCommentView

class OpenCommentListHandler(private val hotCommentView: NewsHotCommentView, private val context: Context) : (View) -> Unit {
    override fun invoke(view: View) {
        if (hotCommentView.news?.hotCommentFromJson != null) {
            hotCommentView.news?.let {
                CommentListActivity.start(
                    context,
                    it.objType,
                    it.newsId,
                    !hotCommentView.isDetailMode
                )
            }
        }
    }
}
