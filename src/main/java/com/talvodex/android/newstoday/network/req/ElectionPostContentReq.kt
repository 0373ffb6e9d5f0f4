package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** A new election discussion post: its topic, where it was written and a client id. */
data class ElectionPostContentReq(
    @SerializedName("election_post_id") var electionPostId: Long,
    @SerializedName("state_name") var stateName: String,
    @SerializedName("city_name") var cityName: String,
    @SerializedName("service_city_id") var serviceCityId: String,
    @SerializedName("location") var location: String,
    @SerializedName("lat") var lat: String,
    @SerializedName("lng") var lng: String,
    @SerializedName("client_id") var clientId: String,
)
