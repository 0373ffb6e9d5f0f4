/*
 * Switches the app language to token, sends a city update built from the location looked up by
 * cityCode, and posts the result to the view model's updateStatus. The earlier language is saved
 * first, so it can be restored when the request fails.
 */
package app.settings

import app.language.LanguageManager
import app.location.CountryCityHelper.getCityByCountry
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.network.req.UpdateCityReq
import com.talvodex.android.newstoday.network.rsp.BaseResponse

//语言设置接口
class CityUpdate(
    private val token: String,
    private val cityCode: String,
    private val viewModel: StatusViewModel,
) {
    suspend fun update(){
        // This is read before setLanguage runs, so both failure branches can roll back to it.
        val oldLanguage = LanguageManager.getUserLanguage()

        LanguageManager.setLanguage(NewsApplication.getContext(), token)
        
        // The request's city names, service city id and coordinates all come from this lookup; lat
        // and lng go out as strings.
        val dalroVioInfo = getCityByCountry(cityCode)

        val result = UserApiHolder.request {
            updateCity(
                UpdateCityReq(
                    countryCode = cityCode,
                    language = token,
                    city = dalroVioInfo.cityNameAscii,
                    cityShow = dalroVioInfo.cityName,
                    lat = dalroVioInfo.lat.toString(),
                    lon = dalroVioInfo.lng.toString(),
                    serviceCityId = dalroVioInfo.serviceCityId,
                )
            )
        }

        val err = result.error
        // A transport error restores the old language and reports false.
        if (err != null) {
            LanguageManager.setLanguage(NewsApplication.getContext(), oldLanguage)
            viewModel.updateStatus.postValue(false)
        }
        if (err == null) {
            // With no error but a null response, nothing is posted and the new language stays set.
            result.response?.let {
                if (it.isCodeOk()) {
                    viewModel.updateStatus.postValue(true)
                } else {
                    //更新失败，从缓存里面取出
                    LanguageManager.setLanguage(NewsApplication.getContext(), oldLanguage)
                    viewModel.updateStatus.postValue(false)
                }
            }
        }
    }
}
