package app.observers

import app.news.repository2.MMKVWeatherRepository

object RefreshUnitCoroutine {

    suspend fun run() {
        // Suspends until the refresh (a new request to the server) returns.
        MMKVWeatherRepository.requestWeather()
    }
}
