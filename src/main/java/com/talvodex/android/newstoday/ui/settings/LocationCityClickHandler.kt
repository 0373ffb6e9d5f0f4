/*
 * Handles a tap in the location screen's city list: a real city goes to CityLocator.updateCity,
 * and a null entry opens the map search screen instead.
 */
package com.talvodex.android.newstoday.ui.settings

import app.location.CityLocator
import com.talvodex.android.newstoday.model.City

class LocationCityClickHandler : Function1<City?, Unit> {

    private val activity : LocationActivity

    constructor(activity: LocationActivity) {
        this.activity = activity
    }

    override fun invoke(city: City?) {
        if (city != null) {
            CityLocator.updateCity(city, true, false)
        } else {
            MapsSearchActivity.start(this.activity)
        }
    }
}
