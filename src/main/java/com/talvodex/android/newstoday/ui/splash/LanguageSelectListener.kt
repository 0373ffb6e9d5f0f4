package com.talvodex.android.newstoday.ui.splash

import app.location.CountryCityHelper

/** A language picked in the guide's drop-down is shown and the countries of that language are listed. */
internal class LanguageSelectListener(private val activity: NewGuideCountryActivity) : (String) -> Unit {
    override fun invoke(language: String) {
        activity.binding.currentLanguage.text = language
        activity.filterCountryList(CountryCityHelper.getCountriesByLanguage(activity))
    }
}
