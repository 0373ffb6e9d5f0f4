package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** Asks for stories related to the one on screen; type picks the list (1 local, 2 preference, 4 source, 5 search, ...), with the list's own filter. */
data class RecommendNewsReq(
    @SerializedName("type") var type: Int,
    @SerializedName("page") var pageKey: Int,
    @SerializedName("size") var size: Int,
    @SerializedName("media_id") var mediaId: Int? = null,
    @SerializedName("cid") var cid: Int? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("key_word") var keyWord: String? = null,
)
