package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** A position and, when the device could name them, its country, region, city and district. */
data class LocationReq(
    @SerializedName("lat") var lat: Double,
    @SerializedName("lng") var lng: Double,
    @SerializedName("country") var country: String?,
    @SerializedName("admin_area") var adminArea: String?,
    @SerializedName("locality") var locality: String?,
    @SerializedName("sub_locality") var subLocality: String?,
)
