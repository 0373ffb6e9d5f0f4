package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** Request body of NewsApi.updatePreference: the ids of the categories the reader prefers, in order. */
class PreferenceReq(
    @SerializedName("categories") var categories: List<Int>,
)
