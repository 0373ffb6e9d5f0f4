/*
 * Marks a comment as hidden locally. It loads the stored record for the news, comment and reply
 * ids, or builds one with zeroed counters, then sets show to 0 and saves it.
 */
package ui.dialog

import com.talvodex.android.newstoday.model.CommentRecord

internal suspend fun HideCommentCoroutine(dialog: ReportCommentDialog) {
    var commentRecord: CommentRecord
    val list = dialog.db.commentDao().getCommentsPage(
        dialog.newsId,
        dialog.commentId,
        dialog.replyId
    )
    commentRecord = if (list.isEmpty()) {
        CommentRecord(
            dialog.newsId,
            dialog.commentId,
            dialog.replyId,
            0,
            0
        )
    } else {
        // When several rows match, only the first is updated.
        list[0]
    }
    commentRecord.show = 0
    dialog.db.commentDao().insertComment(commentRecord)
}
