package com.talvodex.android.newstoday.model

import com.google.gson.annotations.SerializedName

/** A keyword of the stories read, with how often it came up. */
data class KeywordReport(
    @SerializedName("keywords") var keywords: String,
    @SerializedName("count") var count: Int,
)
