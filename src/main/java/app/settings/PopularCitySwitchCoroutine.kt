package app.settings

import app.location.defaultCityList

/**
 * Coroutine action for switching to popular cities
 */
class PopularCitySwitchCoroutine(
    private val viewModel: CitySearchViewModel
) {
    suspend operator fun invoke() {
        // The whole list is replaced with the default cities, not merged.
        val cities = defaultCityList
        viewModel.cityList.value = cities
    }
}
