/*
 * Builds the form for liking or un-liking a reply and sends it through likeReply. comment_id is
 * the parent comment's id, reply_id is the reply's own id, "cancel" is "0" to like and "1" to
 * withdraw, and client_id is freshly random each time.
 */
package app.comment

import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.network.rsp.comment.ReplyComment
import java.util.UUID

class ReplyLikeRequest(
    private val objType: Int, private val replyComment: ReplyComment, private val like: Boolean
) {
    suspend fun send() {
        val params = hashMapOf(
            "obj_type" to objType.toString(),
            "news_id" to replyComment.newId.toString(),
            "comment_id" to replyComment.commentId.toString(),
            "reply_id" to replyComment.id.toString(),
            "cancel" to (if (like) "0" else "1"),
            "client_id" to UUID.randomUUID().toString()
        )
        UserApiHolder.request {
            likeReply(params)
        }
    }
}
