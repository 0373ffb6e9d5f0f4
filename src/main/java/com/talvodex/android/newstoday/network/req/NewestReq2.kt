package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** One page of the newest stories. */
data class NewestReq2(
    @SerializedName("token") var token: String,
)
