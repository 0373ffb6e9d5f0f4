package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** Request body of the matching NewsApi call: the paging token of the For You list ("" for its first page). */
data class ForyouNewsReq(
    @SerializedName("token") var token: String,
)
