package com.talvodex.android.newstoday.model

import com.talvodex.android.newstoday.network.rsp.comment.Comment
import com.talvodex.android.newstoday.network.rsp.comment.ReplyComment

/**
 * Rows of a comment list: a comment, one of its replies, the "more replies" hint under a
 * comment, and the end-of-list hint.
 */
sealed class CommentModel {
    data class CommentMain(val comment: Comment) : CommentModel()

    data class CommentSecondary(val comment: ReplyComment) : CommentModel()

    data class CommentMoreHint(val comment: Comment) : CommentModel()

    class CommentNoMoreHint : CommentModel()
}
