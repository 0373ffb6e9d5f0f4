/*
 * Does for a reply what CommentLikeHelper does for a comment: stores the state, sends
 * ReplyLikeRequest, then posts CommentLikeChangeEvent. It runs inside the caller's coroutine
 * instead of launching one, so an exception reaches the caller and the event is not posted.
 */
package app.comment

import eventbus.postEvent
import com.talvodex.android.newstoday.core.eventbus.CommentLikeChangeEvent
import com.talvodex.android.newstoday.network.rsp.comment.ReplyComment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReplyLikeStatusTask(
    private val replyComment: ReplyComment, private val like: Boolean, private val objType: Int
) {
    suspend fun run() {
        // Runs on the caller's dispatcher; only the network send below is moved to IO.
        CommentLikeHelper.likeDao.updateCommentLikeStatus(
            newsId = replyComment.newId,
            commentId = replyComment.commentId,
            replyId = replyComment.id,
            likeState = if (like) 1 else 0
        )
        withContext(Dispatchers.IO) {
            ReplyLikeRequest(objType, replyComment, like).send()
        }
        postEvent(
            CommentLikeChangeEvent(
                newsId = replyComment.newId,
                commentId = replyComment.commentId,
                replyId = replyComment.id,
                isLike = like
            )
        )
    }
}
