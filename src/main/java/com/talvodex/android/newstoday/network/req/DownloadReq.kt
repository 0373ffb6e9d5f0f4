package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** Asks for the newest stories, with their whole text, to keep for offline reading. */
data class DownloadReq(
    @SerializedName("count") val count: Int,
)
