/*
 * Handles the result of a location permission request made for one item of a ForYouFragment list.
 * If the denial is permanent, the location settings screen opens; any other denial removes that
 * item from the given list. If permission is granted, CityLocator requests the location.
 */
package app.localnews

import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.ui.settings.LocationActivity
import app.location.CityLocator
import app.permission.PermissionCallback

class LocationPermissionCallback(
    private val fragment: ForYouFragment,
    private val any: NewsModel,
    private val list: MutableList<NewsModel>,
) : PermissionCallback {

    override fun onPermissionDenied(
        permissions: List<String>,
        never: Boolean
    ) {

        if (never) {
            LocationActivity.start(
                fragment.requireActivity(),
                1
            )

        } else {
            fragment.removeItemFromList(any, list)
        }
    }

    override fun onPermissionGranted(
        permissions: List<String>,
        all: Boolean
    ) {
        // The all flag is ignored; any grant starts the location request.
        CityLocator.requestLocation(fragment.requireActivity())
    }

}
