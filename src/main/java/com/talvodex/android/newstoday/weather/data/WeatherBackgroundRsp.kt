package com.talvodex.android.newstoday.weather.data

import com.google.gson.annotations.SerializedName

/**
 * Background pictures per weather condition, by day and night (isNight 1). Stale a day after
 * updateTime, which is set when it is fetched.
 */
data class WeatherBackgroundRsp(
    @SerializedName("list") var list: List<WeatherBackground>? = null,
    @SerializedName("update_time") var updateTime: Long = 0L,
) {
    val isExpired: Boolean
        get() = System.currentTimeMillis() - updateTime > 24 * 60 * 60 * 1000L
}

/** The pictures for some weather conditions, by day or by night. */
data class WeatherBackground(
    @SerializedName("weather_code_list") var weatherCodeList: List<String>? = null,
    @SerializedName("is_night") var isNight: Int = 0,
    @SerializedName("url_list") var urlList: List<String>? = null,
)
