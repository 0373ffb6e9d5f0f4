/*
 * Forwards each search query string unchanged to the city search activity's onQuery method.
 */
package com.talvodex.android.newstoday.ui.settings

class CitySearchQueryHandler : Function1<String, Unit> {

    private val activity: CitySearchActivity

    constructor (activity: CitySearchActivity) {
        this.activity = activity
    }

    override fun invoke(query: String) {
        this.activity.onQuery(query)
    }
}
