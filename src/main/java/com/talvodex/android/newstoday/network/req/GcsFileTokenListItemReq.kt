package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** One file to upload: its content hash and name. */
data class GcsFileTokenListItemReq(
    @SerializedName("file_key") var fileKey: String,
    @SerializedName("file_name") var fileName: String,
    @SerializedName("type") var type: Int,
)
