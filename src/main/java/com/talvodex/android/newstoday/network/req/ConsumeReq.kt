package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** One page of a local offer category. */
data class ConsumeReq(
    @SerializedName("city") var city: String,
    @SerializedName("service_city_id") var serviceCityId: String,
    @SerializedName("type") var type: Int,
    @SerializedName("page") var page: Int,
)
