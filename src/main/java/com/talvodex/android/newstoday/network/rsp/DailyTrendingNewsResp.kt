package com.talvodex.android.newstoday.network.rsp

import le.b_2

/**
 * keywordsList may be null, and each entry's fields may be null too.
 */
data class DailyTrendingNewsResp(
    @b_2("keywords_list")
    val keywordsList: List<DailyTrendingNewsInfo>?
)
