package com.talvodex.android.newstoday.network.rsp

import com.google.gson.annotations.SerializedName

/** Answer of the real-time trends call: groups of stories with the keywords they share. */
data class TimeTrendingNewsResp(
    @SerializedName("keywords_list")
    val keywordsList: List<TimeTrendingNewsInfo>?
)
