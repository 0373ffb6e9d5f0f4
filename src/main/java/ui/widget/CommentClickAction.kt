/*
 * Click action for a LikeShareView's comment button. When a news item is attached, it logs a
 * comments-click analytics event and opens CommentListActivity for that news item's type and ID.
 * Without news it does nothing.
 */
package ui.widget

import android.view.View
import app.detail.cover.AnalyticsTracker
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import com.talvodex.android.newstoday.widget.LikeShareView

class CommentClickAction(
    private val likeShareView: LikeShareView
) : (View) -> Unit {
            override fun invoke(view: View) {
                val news = likeShareView.news ?: return
                AnalyticsTracker.logEvent("God_Comments_Click")
                CommentListActivity.start(
                    likeShareView.context,
                    news.objType,
                    news.newsId
                )
            }
        }
