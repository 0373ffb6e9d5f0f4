/*
 * Builds the form for liking or un-liking a top-level comment and sends it through UserApiHolder.
 * "cancel" is the inverse of like, and client_id is a new random UUID on every send.
 */
package app.comment

import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.network.rsp.comment.Comment
import java.util.UUID

class CommentLikeRequest(
    private val objType: Int, private val comment: Comment, private val like: Boolean
) {
    suspend fun send() {
        val params = hashMapOf(
            "obj_type" to objType.toString(),
            "news_id" to comment.newId.toString(),
            "comment_id" to comment.id.toString(),
            "cancel" to (if (like) "0" else "1"),
            "client_id" to UUID.randomUUID().toString()
        )
        UserApiHolder.request {
            likeComment(params)
        }
    }
}
