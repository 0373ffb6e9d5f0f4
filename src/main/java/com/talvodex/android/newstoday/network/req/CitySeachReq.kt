package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** Request body of NewsApi.searchCity: the words typed and the country searched in. */
class CitySeachReq(
    @SerializedName("key_word") var keyWord: String,
    @SerializedName("country") var country: String,
)
