/*
 * Removes a deleted comment or a single reply from the list shown in CommentListActivity. It calls
 * refreshComments(false), copies the adapter's items, edits the copy on the IO dispatcher and
 * submits the copy back, so the adapter's own list is not changed in place.
 */
package app.comment

import com.talvodex.android.newstoday.model.CommentModel
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveCommentTask(
    private val activity: CommentListActivity, private val parentId: Long, private val commentId: Long
) {
    suspend fun run() {
        activity.refreshComments(false)
        val newComments = ArrayList(activity.adapter.items)
        withContext(Dispatchers.IO) {
            if (newComments.isNotEmpty()) {
                // Collects every row of that comment: the main row and more-hint row by id, and
                // reply rows by their parent commentId.
                val models = newComments.filter {
                    when (it) {
                        is CommentModel.CommentMain -> it.comment.id == commentId
                        is CommentModel.CommentSecondary -> it.comment.commentId == commentId
                        is CommentModel.CommentMoreHint -> it.comment.id == commentId
                        else -> false
                    }
                }
                if (models.isNotEmpty()) {
                    if (parentId == 0L) {
                        // Whole comment goes, together with its replies and hints
                        newComments.removeAll(models.toSet())
                        // If only the no-more footer is left, the list is emptied so no footer is
                        // shown.
                        if (newComments.size == 1 && newComments[0] is CommentModel.CommentNoMoreHint) {
                            newComments.clear()
                        }
                    } else {
                        // Only one reply goes; parentId is that reply's own id
                        val parent = models.firstOrNull {
                            it is CommentModel.CommentMain && it.comment.id == commentId
                        }
                        // If no main row for the comment is in the list, replyCount is 0, neither
                        // branch runs and nothing is removed.
                        val replyCount = (parent as? CommentModel.CommentMain)?.comment?.replyCount ?: 0
                        // For the last reply, all reply rows and the more-hint row go, but the
                        // main row stays.
                        if (replyCount == 1) {
                            newComments.removeAll(models.filter {
                                it is CommentModel.CommentSecondary && it.comment.commentId == commentId
                                        || it is CommentModel.CommentMoreHint && it.comment.id == commentId
                            }.toSet())
                        } else if (replyCount > 0) {
                            models.firstOrNull {
                                // A reply row must match both the parent commentId and its own id;
                                // for example, with replyCount 3 and parentId 42, only reply 42 is
                                // removed. replyCount itself is not changed here.
                                it is CommentModel.CommentSecondary && it.comment.commentId == commentId && it.comment.id == parentId
                            }?.let { newComments.remove(it) }
                        }
                    }
                }
            }
        }
        activity.adapter.submitItems(newComments)
    }
}
