/*
 * Event pairing a News with a tab code; the companion defines codes 0, 1 and 2.
 */
package com.talvodex.android.newstoday.core.eventbus

import com.talvodex.android.newstoday.model.News

/**
 * 新闻更新后的事件
 */
class PostUserContentEvent(
    val tab: Int,
    val news: News
) {
    companion object {
        const val TAG_FOR_YOU = 0
        const val TAG_LOCAL = 1
        const val TAG_FOLLOW_CITY = 2
    }
}
