package app.settings

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.location.CityLocator
import app.location.selectedCountry
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.model.City
import com.talvodex.android.newstoday.network.req.CitySeachReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * State of the city pickers (location list, city search, map search).
 */
class CitySearchViewModel : ViewModel() {

    /** The location list: row 0 is the location row, then the selected country's preset cities. */
    val cityList = MutableLiveData<ArrayList<City>>()

    /** Cities a search or a map position found, in the server's order. */
    val cities = MutableLiveData<ArrayList<City>>()

    /** Whether a report of a city that could not be found reached the server. */
    val submitResult = MutableLiveData<Boolean>()

    /** Shows the preset cities of the selected country. */
    fun loadRecentCities() {
        viewModelScope.launch { PopularCitySwitchCoroutine(this@CitySearchViewModel)() }
    }

    /** Locates the device (when the app may), so the location row shows where it is. */
    fun loadCityList(activity: Activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            CityLocator.requestLocation(activity)
        }
    }

    /** Rebuilds the preset list, e.g. after the located country changed. */
    fun reloadCityList() {
        loadRecentCities()
    }

    /** Searches the selected country's cities whose names match [keyword]; an error gives no cities. */
    fun searchCity(keyword: String) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            val result = UserApiHolder.request { searchCity(CitySeachReq(keyword, selectedCountry)) }
            val list = result.response?.takeIf { it.isCodeOk() }?.data?.list
            cities.postValue(if (list == null) ArrayList() else ArrayList(list))
        }
    }

    /** Sends the name of a city the user could not find. */
    fun submitReport(content: String) {
        viewModelScope.launch(AppDispatchers.exceptionHandler) { SubmitReportCoroutine(content, this@CitySearchViewModel)() }
    }
}
