/*
 * Event naming a news, comment and reply id plus the like state.
 */
package com.talvodex.android.newstoday.core.eventbus

class CommentLikeChangeEvent(val newsId: Long, val commentId: Long, val replyId: Long, val isLike: Boolean)
