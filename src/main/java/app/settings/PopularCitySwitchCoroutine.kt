package app.settings

import app.location.getDefaultCityList

/**
 * Coroutine action for switching to popular cities
 */
class PopularCitySwitchCoroutine(
    private val viewModel: LocationViewModel
) {
    suspend operator fun invoke() {
        // The whole list is replaced with the default cities, not merged.
        val cities = getDefaultCityList()
        viewModel.cityList.value = cities
    }
}
