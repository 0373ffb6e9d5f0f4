package com.talvodex.android.newstoday.core.eventbus

import com.talvodex.android.newstoday.model.News

/**
 * 新收集到新闻后推送到竞选页面
 */
class PostElectionContentEvent(
    val news: News
)
