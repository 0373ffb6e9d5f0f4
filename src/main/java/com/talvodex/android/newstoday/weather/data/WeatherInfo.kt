package com.talvodex.android.newstoday.weather.data

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The weather at one time (now, an hour of today or a day ahead): temperatures in Fahrenheit,
 * the condition, wind, visibility, UV index and chance of rain. [info] holds the time zone of
 * the place, set when the forecast is stored.
 */
data class WeatherInfo(
    @SerializedName("dt") var dt: Long = 0L,
    @SerializedName("main") var main: WeatherMain? = null,
    @SerializedName("weather") var weather: WeatherDesc? = null,
    @SerializedName("wind") var wind: WeatherWind? = null,
    @SerializedName("visibility") var visibility: Int? = null,
    @SerializedName("uvi") var uvi: Double? = null,
    @SerializedName("pop") var pop: Double? = null,
    @SerializedName("is_night") var isNightBackgroundFromNet: Boolean = false,
    @SerializedName("info") var info: String? = null,
    @SerializedName("components") var airComponents: AirComponents? = null,
) {
    private fun zone(): TimeZone = info?.takeIf { it.isNotEmpty() }?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()

    private fun format(pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = zone() }.format(Date(dt * 1000))

    /** Local time of this reading, e.g. "14:05". */
    val currentTime: String
        get() = format("HH:mm")

    /** Hour of this forecast for the push, e.g. "14:00". */
    val hourForPush: String
        get() = format("HH:00")

    /** The temperature with a degree sign, in the unit shown. */
    val tempStr: String
        get() = main?.let { "${WeatherConst.toShownDegrees(it.temp)}°" } ?: ""

    /** Highest temperature of a day forecast with a degree sign, in the unit shown. */
    val maxTempStr: String
        get() = main?.let { "${WeatherConst.toShownDegrees(it.tempMax)}°" } ?: ""

    /** Lowest temperature of a day forecast with a degree sign, in the unit shown. */
    val minTempStr: String
        get() = main?.let { "${WeatherConst.toShownDegrees(it.tempMin)}°" } ?: ""

    /** Visibility in kilometres, or null when unknown. */
    val visibilityKm: Double?
        get() = visibility?.let { it / 1000.0 }

    /** The UV index as shown, rounded, e.g. "3". */
    val showUvi: String
        get() = uvi?.let { Math.round(it).toString() } ?: ""

    /** The UV index is a plain number: it has no unit to show. */
    fun getUviUnit(context: Context): String = ""

    /** Chance of rain in percent. */
    val rainProbability: Int
        get() = ((pop ?: 0.0) * 100).toInt()

    /** The condition's icon (drawable weather_ic_<icon>), weather_ic_1 when there is none. */
    val resId: Int
        get() {
            val app = NewsApplication.INSTANCE
            val icon = weather?.icon
            if (!icon.isNullOrEmpty()) {
                val id = app.resources.getIdentifier("weather_ic_$icon", "drawable", app.packageName)
                if (id != 0) {
                    return id
                }
            }
            return R.drawable.weather_ic_1
        }

    /** The weekday name of a day forecast, or "Today" for today. */
    val showWeekDayResId: Int
        get() {
            val day = Calendar.getInstance(zone()).apply { timeInMillis = dt * 1000 }
            val today = Calendar.getInstance(zone())
            if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
            ) {
                return R.string.App_Date_Today
            }
            return when (day.get(Calendar.DAY_OF_WEEK)) {
                Calendar.MONDAY -> R.string.App_Date_Monday
                Calendar.TUESDAY -> R.string.App_Date_Tuesday
                Calendar.WEDNESDAY -> R.string.App_Date_Wednesday
                Calendar.THURSDAY -> R.string.App_Date_Thursday
                Calendar.FRIDAY -> R.string.App_Date_Friday
                Calendar.SATURDAY -> R.string.App_Date_Saturday
                else -> R.string.App_Date_Sunday
            }
        }

    /** A reading older than an hour is stale. */
    val isExpired: Boolean
        get() = System.currentTimeMillis() - dt * 1000 > 60 * 60 * 1000L
}

/** Temperatures (Fahrenheit), pressure (hPa) and humidity (%) of a WeatherInfo. */
data class WeatherMain(
    @SerializedName("temp") var temp: Double = 0.0,
    @SerializedName("temp_min") var tempMin: Double = 0.0,
    @SerializedName("temp_max") var tempMax: Double = 0.0,
    @SerializedName("feels_like") var feelsLike: Double = 0.0,
    @SerializedName("pressure") var pressure: Int? = null,
    @SerializedName("humidity") var humidity: Int? = null,
) {
    val tempDes: String
        get() = WeatherConst.toShownDegrees(temp).toString()

    val minTempDes: String
        get() = "${WeatherConst.toShownDegrees(tempMin)}°"

    val maxTempDes: String
        get() = "${WeatherConst.toShownDegrees(tempMax)}°"

    /** e.g. "61° / 75°". */
    val rangTempDes: String
        get() = "$minTempDes / $maxTempDes"
}

/** The condition of a WeatherInfo: its short name, description and icon code. */
data class WeatherDesc(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("main") var main: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("icon") var icon: String? = null,
) {
    /** The text to show for the condition. */
    fun getMainDesc(context: Context): String = description?.takeIf { it.isNotEmpty() } ?: main ?: ""
}

/** Wind speed (mph) and direction (degrees). */
data class WeatherWind(
    @SerializedName("speed") var speed: Double = 0.0,
    @SerializedName("deg") var deg: Int = 0,
)

/** Air pollutant concentrations (μg/m³) of a WeatherInfo. */
data class AirComponents(
    @SerializedName("pm2_5") var pm25: Double = 0.0,
) {
    /** The US air quality index of the PM2.5 concentration (EPA breakpoints), 0 to 500. */
    fun changePmToAqi(): Double {
        val breakpoints = arrayOf(
            doubleArrayOf(0.0, 12.0, 0.0, 50.0),
            doubleArrayOf(12.1, 35.4, 51.0, 100.0),
            doubleArrayOf(35.5, 55.4, 101.0, 150.0),
            doubleArrayOf(55.5, 150.4, 151.0, 200.0),
            doubleArrayOf(150.5, 250.4, 201.0, 300.0),
            doubleArrayOf(250.5, 350.4, 301.0, 400.0),
            doubleArrayOf(350.5, 500.4, 401.0, 500.0),
        )
        val c = Math.floor(pm25 * 10) / 10
        for (b in breakpoints) {
            if (c <= b[1]) {
                val low = if (c < b[0]) b[0] else c
                return (b[3] - b[2]) / (b[1] - b[0]) * (low - b[0]) + b[2]
            }
        }
        return 500.0
    }
}
