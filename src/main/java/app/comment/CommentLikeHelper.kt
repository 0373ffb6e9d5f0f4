/*
 * Records a like or unlike on a top-level comment by storing the new state in the local database,
 * then sending the server request, then posting a CommentLikeChangeEvent. Each call launches its
 * own IO coroutine, so the caller returns at once. An exception thrown by the database or network
 * step ends the coroutine before the event is posted, and the exception goes to the shared
 * handler.
 */
package app.comment

import app.detail.cover.AppDispatchers
import eventbus.postEvent
import app.news.repository.NewsRepository
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.core.eventbus.CommentLikeChangeEvent
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.network.rsp.comment.Comment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CommentLikeHelper {
    /**
     * Built on first use and shared with ReplyLikeStatusTask.
     */
    val likeDao by lazy { NewsRepository(NewsDb.getInstance(NewsApplication.getContext())) }

    fun updateCommentLikeStatus(objType: Int, comment: Comment, like: Boolean) {
        CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler).launch {
            // replyId 0 is passed here for a top-level comment, whereas ReplyLikeStatusTask passes
            // the reply's own id.
            likeDao.updateCommentLikeStatus(
                newsId = comment.newId,
                commentId = comment.id,
                replyId = 0L,
                likeState = if (like) 1 else 0
            )
            withContext(Dispatchers.IO) {
                CommentLikeRequest(objType, comment, like).send()
            }
            postEvent(
                CommentLikeChangeEvent(
                    newsId = comment.newId,
                    commentId = comment.id,
                    replyId = 0L,
                    isLike = like
                )
            )
        }
    }
}
