package com.talvodex.android.newstoday.network.rsp

import com.google.gson.annotations.SerializedName

/** A category of local offers. */
data class ConsumeCategory(
    @SerializedName("id") var id: Int,
    @SerializedName("name") var name: String,
    @SerializedName("type") var type: Int,
)
