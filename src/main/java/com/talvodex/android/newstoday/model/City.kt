package com.talvodex.android.newstoday.model

import com.google.gson.annotations.SerializedName

/**
 * A place the user reads local news for: country, ISO code, coordinates, localized and ASCII
 * names, and the city id the news service keys its local feeds by.
 */
data class City(
    @SerializedName("country") var country: String = "",
    @SerializedName("iso") var iso: String = "",
    @SerializedName("lat") var lat: Double = 0.0,
    @SerializedName("lng") var lng: Double = 0.0,
    @SerializedName("city_name") var cityName: String = "",
    @SerializedName("state_name") var stateName: String = "",
    @SerializedName("city_name_ascii") var cityNameAscii: String = "",
    @SerializedName("state_name_ascii") var stateNameAscii: String = "",
    @SerializedName("admin_code") var adminCode: String = "",
    @SerializedName("postal_code") var postalCode: String = "",
    @SerializedName("service_city_id") var serviceCityId: String = "",
) {
    /** Text shown in city lists, e.g. "Seoul, Seoul". */
    @Transient var displayCache: String = ""

    val fullDisplayName: String
        get() = if (stateName.isEmpty() || stateName == cityName) cityName else "$cityName, $stateName"

    val displayCityName: String
        get() = cityName.ifEmpty { cityNameAscii }
}
