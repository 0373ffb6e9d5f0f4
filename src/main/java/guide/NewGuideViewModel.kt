package guide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.location.CityLocator
import app.location.getLanguageForCountry
import app.location.selectedCountry
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.network.req.UpdateCityReq

/** The location guide (NewGuideLocationActivity): sends the reader's city and language to the server. */
class NewGuideViewModel : ViewModel() {

    /** The language sent once the server took the city; empty when it could not. */
    val languageData = MutableLiveData<String>()

    suspend fun updateUserLocation(language: String) {
        val lang = language.ifEmpty { getLanguageForCountry(selectedCountry) }
        val city = CityLocator.getCurrentCity()
        val result = UserApiHolder.request {
            updateCity(
                UpdateCityReq(
                    countryCode = selectedCountry,
                    language = lang,
                    city = city.cityNameAscii,
                    cityShow = city.cityName,
                    lat = city.lat.toString(),
                    lon = city.lng.toString(),
                    serviceCityId = city.serviceCityId,
                )
            )
        }
        languageData.postValue(if (result.error == null && result.response?.isCodeOk() == true) lang else "")
    }
}
