package com.talvodex.android.newstoday.model

import com.google.gson.annotations.SerializedName

/** A category of the stories read, with how often it came up. */
data class CategoryReport(
    @SerializedName("category_id") var categoryId: Int,
    @SerializedName("count") var count: Int,
)
