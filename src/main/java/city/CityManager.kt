package city

import app.language.LanguageManager
import app.location.CountryCityHelper
import app.location.selectedCountry
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.model.CountryBean

/** The selected country, and a flag the country and language page leaves for the local tab. */
object CityManager {

    /** Set when the country page opens: true when it was opened from the local tab (HOME_LOCAL). */
    @JvmField
    var isBeforeCityChangedInSelectCountryPage = false

    /** The stored country (US when none), as listed for the stored app language where it is listed there. */
    val currentCountry: CountryBean
        get() {
            val iso = selectedCountry
            val countries = CountryCityHelper.getCountriesByLanguage(NewsApplication.getContext())
            return countries[LanguageManager.getUserLanguage()]?.find { it.iso == iso }
                ?: countries.values.flatten().find { it.iso == iso }
                ?: CountryBean(LanguageManager.getUserLanguage(), iso, iso, CountryCityHelper.getFlagResId(iso))
        }
}
