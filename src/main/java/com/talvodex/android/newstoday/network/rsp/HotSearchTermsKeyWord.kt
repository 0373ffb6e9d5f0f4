package com.talvodex.android.newstoday.network.rsp

import le.b_2

/**
 * Unlike DailyTrendingNewsInfo, keywords and hot here are non-null and mutable.
 */
data class HotSearchTermsKeyWord(
    @b_2("keywords")
    var keywords: String,
    @b_2("hot")
    var hot: Long
)
