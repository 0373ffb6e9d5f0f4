package com.talvodex.android.newstoday.weather.data

import com.google.gson.annotations.SerializedName

/**
 * A weather warning for a place. md5 identifies it across answers; cacheKey (the city) and
 * updateTime are set when it is stored. It is stale after its end time, or six hours after it
 * was stored when it has none.
 */
data class WeatherAlert(
    @SerializedName("md5") var md5: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("desc") var desc: String? = null,
    @SerializedName("start_time") var startTime: Long = 0L,
    @SerializedName("end_time") var endTime: Long = 0L,
    @SerializedName("cache_key") var cacheKey: String? = null,
    @SerializedName("update_time") var updateTime: Long = 0L,
) {
    val isExpired: Boolean
        get() = if (endTime > 0) System.currentTimeMillis() > endTime * 1000 else System.currentTimeMillis() - updateTime > 6 * 60 * 60 * 1000L
}
