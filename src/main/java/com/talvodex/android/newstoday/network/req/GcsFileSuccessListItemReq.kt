package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** One uploaded file: its key and where it now lives. */
data class GcsFileSuccessListItemReq(
    @SerializedName("file_key") var fileKey: String,
    @SerializedName("path") var path: String,
)
