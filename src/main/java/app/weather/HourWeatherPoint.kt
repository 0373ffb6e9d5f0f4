/*
 * Holds one hourly forecast point: a label, a condition drawable and a temperature, with wind
 * speed and humidity assigned afterwards. Equality and hashing use only time, `weatherRes` and
 * temperature. Two points that differ only in wind or humidity are therefore equal.
 */
package app.weather

import androidx.annotation.DrawableRes

class HourWeatherPoint(
    @JvmField val time: String,
    @DrawableRes @JvmField val weatherRes: Int,
    @JvmField val temperature: Int
) {
    @JvmField var windSpeed: Float = 0f
    @JvmField var humidity: Float = 0f

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + weatherRes
        result = 31 * result + temperature.hashCode()
        return result
    }

    override fun toString(): String {
        return "HourWeatherPoint(time=$time, weatherRes=$weatherRes, temperature=$temperature)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HourWeatherPoint) return false
        if (time != other.time) return false
        if (weatherRes != other.weatherRes) return false
        return temperature == other.temperature
    }
}
