package com.talvodex.android.newstoday.model

/** A country the app offers news for: language code, ISO code, display name and flag picture. */
data class CountryBean(
    val language: String,
    val iso: String,
    val name: String,
    val flagResId: Int,
)
