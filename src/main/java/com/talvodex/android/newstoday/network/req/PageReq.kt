package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** Request body of the matching NewsApi call: a page number (from 1) and its size. */
data class PageReq(
    @SerializedName("page") var page: Int,
    @SerializedName("size") var size: Int,
)
