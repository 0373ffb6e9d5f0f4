package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** Asks for one story with its whole text. */
data class FullNewsReq(
    @SerializedName("news_id") var newsId: Long,
)
