/*
 * Coroutine body that shows a fixed list of cities in the city search activity's adapter.
 */
package com.talvodex.android.newstoday.ui.settings

import androidx.paging.PagingData
import com.talvodex.android.newstoday.model.City
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

class CitySearchResultsCoroutine : suspend (CoroutineScope) -> Unit {

    private val activity: CitySearchActivity
    private val cities: ArrayList<City>

    constructor(activity: CitySearchActivity, cities: ArrayList<City>) {
        this.activity = activity
        this.cities = cities
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // The list is wrapped when the block runs, so entries added to it before then still
        // appear.
        activity.cityAdapter.submitData(PagingData.from(cities))
    }
}
