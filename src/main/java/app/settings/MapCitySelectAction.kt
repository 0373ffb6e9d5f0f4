/*
 * Handles a tap on a city row: stores the choice on the activity, moves the list highlight,
 * centers the map on the city and refreshes the shown name.
 */
package app.settings

import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.talvodex.android.newstoday.model.City
import com.talvodex.android.newstoday.ui.settings.MapsSearchActivity

/**
 * Map city selection click action
 */
class MapCitySelectAction(
    private val activity: MapsSearchActivity
) : (View, City, Int) -> Unit {

    override fun invoke(view: View, city: City, position: Int) {
        activity.apply {
            hasLocated = true
            selectedCity = city
            cityAdapter?.selectedPosition = position
            cityAdapter?.notifyDataSetChanged()
            // Skipped while the map is null, so the camera stays put.
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLng(LatLng(city.lat, city.lng))
            )
            updateCityName()
        }
    }
}
