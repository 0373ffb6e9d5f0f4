package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** Names one story (or post) by id and kind. */
data class CommonNewsIdReq(
    @SerializedName("news_id") var newsId: Long?,
    @SerializedName("obj_type") var objType: Int,
)
