package com.talvodex.android.newstoday.network.rsp

import com.google.gson.annotations.SerializedName
import com.talvodex.android.newstoday.model.News

/** A group of real-time trending stories and the keywords they share. */
data class TimeTrendingNewsInfo(
    @SerializedName("keyword_list") var keywordList: List<String>? = null,
    @SerializedName("list") var list: List<News>? = null,
)
