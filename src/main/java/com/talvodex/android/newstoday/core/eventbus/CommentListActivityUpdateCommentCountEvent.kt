/*
 * Event pairing a news id with that news item's new comment count.
 */
package com.talvodex.android.newstoday.core.eventbus

class CommentListActivityUpdateCommentCountEvent(val newsId: Long, val commentCount: Int)
