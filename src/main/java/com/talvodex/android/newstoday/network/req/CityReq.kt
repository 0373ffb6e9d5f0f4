package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** Names the city a local list is for. */
data class CityReq(
    @SerializedName("city") var city: String,
    @SerializedName("service_city_id") var serviceCityId: String,
)
