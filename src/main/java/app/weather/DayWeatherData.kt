/*
 * Holds one forecast day: a label, a condition drawable, min and max temperatures, and
 * precipitation and humidity, which are assigned after construction. The text getters format
 * temperatures according to `WeatherConst.weatherUnitF`. Equality and hashing use only the four
 * constructor values, so precipitation and humidity never affect them.
 */
package app.weather

import androidx.annotation.DrawableRes
import com.talvodex.android.newstoday.weather.data.WeatherConst
import kotlin.math.roundToInt

class DayWeatherData(
    @JvmField val time: String,
    @DrawableRes @JvmField val weatherRes: Int,
    @JvmField val minTemperature: Int,
    @JvmField val maxTemperature: Int
) {
    @JvmField var precipitation: Double = 0.0
    @JvmField var humidity: Double = 0.0

    val maxTemperatureText: String
        get() {
            // With `weatherUnitF` 0 the stored value is shown as is. Otherwise it is converted as
            // Fahrenheit to Celsius and rounded; for example, 77 gives (77−32)·5/9 = 25°.
            return if (WeatherConst.weatherUnitF == 0) {
                "$maxTemperature°"
            } else {
                val f = maxTemperature.toDouble()
                val temp = (f - 32) * 5 / 9
                "${temp.roundToInt()}°"
            }
        }

    val minTemperatureText: String
        get() {
            return if (WeatherConst.weatherUnitF == 0) {
                "$minTemperature°"
            } else {
                val f = minTemperature.toDouble()
                val temp = (f - 32) * 5 / 9
                "${temp.roundToInt()}°"
            }
        }

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + weatherRes
        result = 31 * result + minTemperature.hashCode()
        result = 31 * result + maxTemperature.hashCode()
        return result
    }

    override fun toString(): String {
        return "DayWeatherData(time=$time, weatherRes=$weatherRes, minTemperature=$minTemperature, maxTemperature=$maxTemperature)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayWeatherData) return false
        if (time != other.time) return false
        if (weatherRes != other.weatherRes) return false
        if (minTemperature != other.minTemperature) return false
        return maxTemperature == other.maxTemperature
    }
}
