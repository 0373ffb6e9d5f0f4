package app.observers

import weather.WeatherDataManager

object RefreshUnitCoroutine {

    suspend fun run() {
        // Suspends until the refresh returns. Strict mode is always requested here.
        WeatherDataManager.refreshWeather(strict = true)
    }
}
