package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** Asks for messages after a sequence number. */
data class NoticeReq(
    @SerializedName("seq") var seq: Long,
    @SerializedName("type") var type: Int,
)
