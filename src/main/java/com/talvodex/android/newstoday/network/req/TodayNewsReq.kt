package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** One page of the "today" list of a channel. */
data class TodayNewsReq(
    @SerializedName("channel") var channel: String,
    @SerializedName("page") var page: Int,
    @SerializedName("token") var token: String,
)
