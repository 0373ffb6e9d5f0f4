package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** Request body of the matching NewsApi call: the city whose news is asked for and the paging token. */
data class LocalNewsReq(
    @SerializedName("service_city_id") var serviceCityId: String,
    @SerializedName("token") var token: String,
)
