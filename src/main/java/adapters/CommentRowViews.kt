package adapters

import android.content.Context
import app.comment.CommentLikeHelper
import app.comment.ReplyLikeStatusTask
import app.detail.cover.AppDispatchers
import com.talvodex.android.newstoday.network.rsp.comment.Comment
import com.talvodex.android.newstoday.network.rsp.comment.ReplyComment
import kotlinx.coroutines.launch
import ui.widget.CommentItemView

/** A comment of the list: its text, like and menu actions; a like is stored and sent at once. */
class CommentMainView(context: Context) : CommentItemView(context, null) {
    var comment: Comment? = null
    var objType = 0

    override fun isLiked(): Boolean = comment?.isLike == 1

    override fun getLikeCount(): Int = comment?.likeCount ?: 0

    /** Turns the like of the comment over, counts it and hands it to CommentLikeHelper. */
    override fun resetState() {
        val c = comment ?: return
        val like = c.isLike != 1
        c.isLike = if (like) 1 else 0
        c.likeCount = maxOf(0, c.likeCount + if (like) 1 else -1)
        CommentLikeHelper.updateCommentLikeStatus(objType, c, like)
    }
}

/** A reply under a comment, liked the same way through ReplyLikeStatusTask. */
class ReplyItemView(context: Context) : CommentItemView(context, null) {
    var reply: ReplyComment? = null
    var objType = 0

    override fun isLiked(): Boolean = reply?.isLike == 1

    override fun getLikeCount(): Int = reply?.likeCount ?: 0

    override fun resetState() {
        val r = reply ?: return
        val like = r.isLike != 1
        r.isLike = if (like) 1 else 0
        r.likeCount = maxOf(0, r.likeCount + if (like) 1 else -1)
        AppDispatchers.appScope.launch { ReplyLikeStatusTask(r, like, objType).run() }
    }
}
