package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** Files that were uploaded. */
data class GcsFileSuccessReq(
    @SerializedName("list") var list: List<GcsFileSuccessListItemReq>,
)
