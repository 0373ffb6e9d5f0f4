package commentlist

import android.app.Activity
import android.content.Intent
import com.talvodex.android.newstoday.ui.comment.NewsCommentActivity

/**
 * Opens the comment composer (NewsCommentActivity) of a comment list: a new comment on the news,
 * or, with a comment id, a reply to that comment (and to one of its replies with replyId).
 * from names the list that opens it.
 */
class CommentWriter(private val activity: Activity, val from: Int) {

    fun show(
        objType: Int,
        newsId: Long,
        commentId: Long = -1L,
        replyId: Long = 0L,
        replyName: String = "",
        replyUserId: Long = 0L,
        replyContent: String = "",
        delayMillis: Long = 200L
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        val intent = Intent(activity, NewsCommentActivity::class.java).apply {
            putExtra("EX_KEY_OBJ_TYPE", objType)
            putExtra("EX_KEY_NEWS_ID", newsId)
            putExtra("EX_KEY_COMMENT_ID", commentId)
            putExtra("EX_KEY_REPLY_ID", replyId)
            putExtra("EX_KEY_REPLY_NAME", replyName)
            putExtra("EX_KEY_REPLY_USER_ID", replyUserId)
            putExtra("EX_KEY_REPLY_CONTENT", replyContent)
            putExtra("EX_KEY_DELAY_MILLIS", delayMillis)
        }
        activity.startActivity(intent)
    }
}
