package com.talvodex.android.newstoday.model

import com.google.gson.annotations.SerializedName

/** The user's most read keywords and categories. */
data class KeywordCategoryReport(
    @SerializedName("keywords") var keywords: List<KeywordReport>,
    @SerializedName("categories") var categories: List<CategoryReport>,
)
