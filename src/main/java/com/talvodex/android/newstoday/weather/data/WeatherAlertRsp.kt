package com.talvodex.android.newstoday.weather.data

import com.google.gson.annotations.SerializedName

/** Answer of the weather alerts call: the server's copy id and version, and the alerts. */
data class WeatherAlertRsp(
    @SerializedName("id") var id: String? = null,
    @SerializedName("version") var version: Long = 0L,
    @SerializedName("alerts") var alerts: List<WeatherAlert>? = null,
)
