package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** One page of a city's news. */
data class CityNewsReq(
    @SerializedName("city_id") var cityId: String,
    @SerializedName("area3") var area3: String,
    @SerializedName("token") var token: String,
    @SerializedName("page_type") var pageType: Int,
)
