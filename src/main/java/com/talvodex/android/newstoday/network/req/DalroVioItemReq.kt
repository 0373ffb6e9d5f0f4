package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** One followed (or dropped) city as sent to the server. */
data class DalroVioItemReq(
    @SerializedName("id") var id: String,
    @SerializedName("name") var name: String,
    @SerializedName("follow_time") var followTime: Long,
)
