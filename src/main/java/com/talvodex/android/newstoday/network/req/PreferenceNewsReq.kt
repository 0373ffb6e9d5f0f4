package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** One page of a preferred category. */
data class PreferenceNewsReq(
    @SerializedName("category_id") var categoryId: Int,
    @SerializedName("page") var page: Int,
    @SerializedName("size") var size: Int,
)
