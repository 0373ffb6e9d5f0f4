package com.talvodex.android.newstoday.network.event

import app.detail.cover.AnalyticsTracker

/** Reports the city the user is placed in. */
object CityLocationEvent {
    @JvmStatic
    fun onEvent(lng: Double, lat: Double, city: String, district: String, state: String) {
        AnalyticsTracker.logEvent(
            "City_Location", "Lng", lng, "Lat", lat, "City", city, "District", district, "State", state
        )
    }
}
