package com.talvodex.android.newstoday.weather.data

import com.google.gson.annotations.SerializedName

/** Answer of the weather detail call. */
data class WeatherDetailRsp(
    @SerializedName("detail") var detail: WeatherDetail? = null,
)
