package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** Request body of the matching NewsApi call: the name of a publisher the user asks to be added. */
data class RecommendMediaReq(
    @SerializedName("name") var name: String,
)
