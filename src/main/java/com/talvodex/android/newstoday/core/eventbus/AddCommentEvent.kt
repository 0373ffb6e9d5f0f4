/*
 * Event that wraps a single Comment instance as its only property.
 */
package com.talvodex.android.newstoday.core.eventbus

import com.talvodex.android.newstoday.network.rsp.comment.Comment

class AddCommentEvent(val commentInfo: Comment)
