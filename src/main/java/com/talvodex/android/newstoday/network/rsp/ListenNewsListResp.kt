/*
 * Wraps the nullable daily_top_news entry of a listen-news response.
 */
package com.talvodex.android.newstoday.network.rsp

import com.google.gson.annotations.SerializedName

data class ListenNewsListResp(
    @SerializedName("daily_top_news")
    val dailyTopNews: ListenNewsListInfo?
)
