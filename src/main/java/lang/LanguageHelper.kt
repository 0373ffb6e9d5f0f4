package lang

import app.language.LanguageManager
import app.location.CountryCityHelper
import app.location.getLanguageForCountry
import app.location.selectedCountry
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.model.CountryLanguageBean

/** The countries and languages the app offers (from CountryCityHelper), and the one in use. */
object LanguageHelper {

    /** One bean per country, in the order CountryCityHelper lists them, with each language offered there. */
    fun getCountryLanguageList(): List<CountryLanguageBean> {
        val context = NewsApplication.getContext()
        return CountryCityHelper.getCountriesByLanguage(context).values.flatten()
            .groupBy { it.iso }
            .map { (iso, countries) ->
                CountryLanguageBean(
                    iso,
                    countries[0].name,
                    countries[0].flagResId,
                    countries.map {
                        Language(iso, it.language, CountryCityHelper.getLanguageName(context, it.language), it.name)
                    }
                )
            }
    }

    /** The selected country with the stored app language (the country's language when none is stored). */
    fun getCurrentLanguage(): Language {
        val country = selectedCountry
        val languageCode = LanguageManager.getUserLanguage().ifEmpty { getLanguageForCountry(country) }
        getCountryLanguageList().forEach { bean ->
            bean.languageList.find { it.countryCode == country && it.languageCode == languageCode }?.let { return it }
        }
        val context = NewsApplication.getContext()
        return Language(country, languageCode, CountryCityHelper.getLanguageName(context, languageCode), "")
    }
}
