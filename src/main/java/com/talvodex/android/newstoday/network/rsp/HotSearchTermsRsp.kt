package com.talvodex.android.newstoday.network.rsp

import le.b_2

/**
 * keywordsList is non-null and reassignable, unlike in DailyTrendingNewsResp.
 */
data class HotSearchTermsRsp(
    @b_2("keywords_list")
    var keywordsList: List<HotSearchTermsKeyWord>
)
