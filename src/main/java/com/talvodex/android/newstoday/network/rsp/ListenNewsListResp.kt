package com.talvodex.android.newstoday.network.rsp

import le.b_2

/**
 * dailyTopNews may be null, so check it before calling getNews.
 */
data class ListenNewsListResp(
    @b_2("daily_top_news")
    val dailyTopNews: ListenNewsListInfo?
)
