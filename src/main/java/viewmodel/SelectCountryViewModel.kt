/*
 * Saves a country and language choice on the server and applies it locally only after the server
 * accepts it. Both entry points run on the IO dispatcher and go through save. save sends
 * updateCity with the city's names, coordinates and service id, then sets the app language and
 * updates the stored user. saveCountry also stores the country and switches the current city
 * afterwards. The outcome is posted to the matching LiveData field: false on a transport error or
 * a response code that is not ok.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.language.LanguageManager
import app.location.CityLocator
import app.location.CountryCityHelper
import app.location.selectedCity
import app.news.api.UserApiHolder
import app.news.api.UserSession
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.model.City
import com.talvodex.android.newstoday.network.req.UpdateCityReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lang.Language

/**
 * Saves the country and language picked on SelectCountryActivity on the server (updateCity) and,
 * once accepted, in the app. Each result is true when the server accepted it.
 */
class SelectCountryViewModel : ViewModel() {

    val saveLanguageResult = MutableLiveData<Boolean>()
    val saveCountryResult = MutableLiveData<Boolean>()

    /** Same country, another language: the current city is kept. */
    fun saveLanguage(language: Language) {
        viewModelScope.launch(Dispatchers.IO) {
            // Sending the current city means only the language differs from what the server
            // already has.
            saveLanguageResult.postValue(save(language, CityLocator.getCurrentCity()))
        }
    }

    /** Another country: its default city becomes the current city. */
    fun saveCountry(language: Language) {
        viewModelScope.launch(Dispatchers.IO) {
            // The country's default city is sent together with the new country and language.
            val ok = save(language, CountryCityHelper.getCityByCountry(language.countryCode))
            if (ok) {
                // Runs only on success, so a refused country change leaves the stored country and
                // city as they were.
                CountryCityHelper.saveSelectedCountry(language.countryCode)
                CityLocator.updateCity(selectedCity, true, false)
            }
            saveCountryResult.postValue(ok)
        }
    }

    private suspend fun save(language: Language, city: City): Boolean {
        val result = UserApiHolder.request {
            updateCity(
                UpdateCityReq(
                    countryCode = language.countryCode,
                    language = language.languageCode,
                    city = city.cityNameAscii,
                    cityShow = city.cityName,
                    lat = city.lat.toString(),
                    lon = city.lng.toString(),
                    serviceCityId = city.serviceCityId,
                )
            )
        }
        // A transport error, a missing response or a code that is not ok all return false before
        // anything local is touched.
        if (result.error != null || result.response?.isCodeOk() != true) return false
        LanguageManager.setLanguage(NewsApplication.getContext(), language.languageCode)
        // Without a signed-in user only the app language changes.
        UserSession.getUser()?.let {
            it.lastCountry = language.countryCode
            it.appLanguage = language.languageCode
            UserSession.saveUser(it)
        }
        return true
    }
}
