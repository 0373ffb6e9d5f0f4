/*
 * Event identifying a hidden comment or reply by news, comment and reply id.
 */
package com.talvodex.android.newstoday.core.eventbus

class HiddenCommentEvent(val newsId: Long, val commentId: Long, val replyId: Long)
