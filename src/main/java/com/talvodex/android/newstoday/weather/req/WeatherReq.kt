package com.talvodex.android.newstoday.weather.req

import com.google.gson.annotations.SerializedName
import kotlin.math.abs

/**
 * Asks for the weather of a place. id and version name the server's copy the last answer came
 * from; updateTime is when this request was last answered. A request is reused for positions
 * within about 0.05 degrees (some 5 km) and dropped after a day.
 */
data class WeatherReq(
    @SerializedName("city") var city: String,
    @SerializedName("lon") var lon: Double,
    @SerializedName("lat") var lat: Double,
) {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("version")
    var version: Long = 0L

    @SerializedName("update_time")
    var updateTime: Long = 0L

    val isExpired: Boolean
        get() = System.currentTimeMillis() - updateTime > 24 * 60 * 60 * 1000L

    fun matchDistance(lon: Double, lat: Double): Boolean = abs(this.lon - lon) < 0.05 && abs(this.lat - lat) < 0.05
}
