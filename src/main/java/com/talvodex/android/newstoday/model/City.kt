package com.talvodex.android.newstoday.model

/**
 * A place the user reads local news for: country, ISO code, coordinates, localized and ASCII
 * names, and the city id the news service keys its local feeds by.
 */
data class City(
    var country: String = "",
    var iso: String = "",
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var cityName: String = "",
    var stateName: String = "",
    var cityNameAscii: String = "",
    var stateNameAscii: String = "",
    var adminCode: String = "",
    var postalCode: String = "",
    var serviceCityId: String = "",
) {
    /** Text shown in city lists, e.g. "Seoul, Seoul". */
    var displayCache: String = ""

    val fullDisplayName: String
        get() = if (stateName.isEmpty() || stateName == cityName) cityName else "$cityName, $stateName"

    val displayCityName: String
        get() = cityName.ifEmpty { cityNameAscii }
}
