package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** One page of "this day in history" stories; time in seconds. */
data class DailyHistoryNewsReq(
    @SerializedName("time") var time: Long,
    @SerializedName("token") var token: String,
    @SerializedName("page_type") var pageType: Int,
)
