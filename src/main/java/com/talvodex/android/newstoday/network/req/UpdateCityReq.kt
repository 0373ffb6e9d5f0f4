package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName

/** The user's country, city (ASCII and shown names, "city,state") and position, sent when they change; language goes along when the app language is switched with the city. */
data class UpdateCityReq(
    @SerializedName("country_code") var countryCode: String,
    @SerializedName("city") var city: String,
    @SerializedName("city_show") var cityShow: String,
    @SerializedName("lat") var lat: String,
    @SerializedName("lon") var lon: String,
    @SerializedName("service_city_id") var serviceCityId: String,
    @SerializedName("language") var language: String? = null,
)
