package com.talvodex.android.newstoday.core.eventbus

import com.talvodex.android.newstoday.model.NewsMedia

/**
 * 查询一批媒体后的事件
 */
class MediaTaskOverEvent(
    val list: List<NewsMedia>,
    val size: Int
)
