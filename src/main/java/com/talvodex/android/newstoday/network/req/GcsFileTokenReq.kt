package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** Asks for upload places for files. */
data class GcsFileTokenReq(
    @SerializedName("type") var type: Int,
    @SerializedName("list") var list: List<GcsFileTokenListItemReq>,
)
