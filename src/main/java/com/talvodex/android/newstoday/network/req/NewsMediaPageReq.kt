package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** One page of a source's stories. */
data class NewsMediaPageReq(
    @SerializedName("media_id") var mediaId: Int,
    @SerializedName("page") var page: Int,
    @SerializedName("size") var size: Int,
)
