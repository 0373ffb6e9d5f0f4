package com.talvodex.android.newstoday.weather.data

import kotlin.math.roundToInt

/**
 * The temperature unit shown: weatherUnitF 0 is Fahrenheit (the unit the server sends), any
 * other value Celsius.
 */
object WeatherConst {
    @JvmStatic
    var weatherUnitF: Int = 0
        private set

    val unit: String
        get() = if (weatherUnitF == 0) "°F" else "°C"

    @JvmStatic
    fun changeUnit(type: Int) {
        weatherUnitF = type
    }

    /** A Fahrenheit temperature in the unit shown, rounded. */
    @JvmStatic
    fun toShownDegrees(fahrenheit: Double): Int =
        if (weatherUnitF == 0) fahrenheit.roundToInt() else ((fahrenheit - 32) * 5 / 9).roundToInt()
}
