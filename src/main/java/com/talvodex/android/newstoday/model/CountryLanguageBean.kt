/*
 * Groups a country's ISO code, display label, drawable resource id and language list.
 */
package com.talvodex.android.newstoday.model

import lang.Language

data class CountryLanguageBean(
    val countryIso: String,
    val countryShowName:String,
    val countryShowDrawableResId:Int,
    val languageList:List<Language>
)
