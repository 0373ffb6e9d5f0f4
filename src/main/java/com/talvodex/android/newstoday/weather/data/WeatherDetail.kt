package com.talvodex.android.newstoday.weather.data

import com.google.gson.annotations.SerializedName

/**
 * The weather of a place: now, the hours of today and the days ahead, with the place's time zone.
 * id and version name the server's copy; cacheKey (the city) and updateTime are set when it is
 * stored. A copy older than an hour is stale.
 */
data class WeatherDetail(
    @SerializedName("id") var id: String? = null,
    @SerializedName("version") var version: Long = 0L,
    @SerializedName("timezone") var timezone: String? = null,
    @SerializedName("current") var current: WeatherInfo? = null,
    @SerializedName("today_list") var todayList: List<WeatherInfo>? = null,
    @SerializedName("next_list") var nextList: List<WeatherInfo>? = null,
    @SerializedName("cover") var cover: String? = null,
    @SerializedName("cache_key") var cacheKey: String? = null,
    @SerializedName("update_time") var updateTime: Long = 0L,
) {
    val isExpired: Boolean
        get() = System.currentTimeMillis() - updateTime > 60 * 60 * 1000L
}
