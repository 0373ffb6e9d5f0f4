/*
 * Event identifying a deleted comment or reply by news, comment and reply id.
 */
package com.talvodex.android.newstoday.core.eventbus

class DelCommentEvent(val newsId: Long, val commentId: Long, val replyId: Long)
