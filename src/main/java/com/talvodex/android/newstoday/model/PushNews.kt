package com.talvodex.android.newstoday.model

import com.google.gson.annotations.SerializedName

/** A story as a push message carries it. */
data class PushNews(
    @SerializedName("news_id") val newsId: String = "",
    @SerializedName("news_type") val newsType: String = "",
    @SerializedName("group") val group: Int = 0,
    @SerializedName("res_id") val resId: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("img_url") val imgUrl: String = "",
)
