/*
 * Event that wraps a single ReplyComment instance as its only property.
 */
package com.talvodex.android.newstoday.core.eventbus

import com.talvodex.android.newstoday.network.rsp.comment.ReplyComment

class AddReplyEvent(val replyInfo: ReplyComment)
