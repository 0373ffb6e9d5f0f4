package app.localnews

import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.ui.settings.LocationActivity
import app.location.CityLocator
import permission.PermissionCallback

class LocationPermissionCallback(
    private val fragment: ForYouFragment,
    private val any: Any,
    private val list: MutableList<NewsModel>,
) : PermissionCallback {

    override fun onDenied(
        permissions: MutableList<String>,
        never: Boolean
    ) {

        // A permanent denial opens location settings. Otherwise the prompt item is removed from
        // the list.
        if (never) {
            LocationActivity.start(
                fragment.requireActivity(),
                1
            )

        } else {
            fragment.removeItemFromList(any, list)
        }
    }

    override fun onGranted(
        permissions: MutableList<String>,
        all: Boolean
    ) {
        // Location is requested only after the grant.
        CityLocator.requestLocation(fragment.requireActivity())
    }

}
