/*
 * Wraps the nullable list of trending keyword entries under keywords_list.
 */
package com.talvodex.android.newstoday.network.rsp

import com.google.gson.annotations.SerializedName

data class DailyTrendingNewsResp(
    @SerializedName("keywords_list")
    val keywordsList: List<DailyTrendingNewsInfo>?
)
