package app.geo

import android.app.Activity
import com.baseflow.geolocator.errors.ErrorCallback
import com.baseflow.geolocator.location.GeolocationManager
import com.baseflow.geolocator.permission.PermissionManager
import geo.LocationReceiver

/** The device's location service, through the geolocator plugin's permission and position managers. */
class LocationClient {
    val permissionManager = PermissionManager()
    private val geolocationManager = GeolocationManager()

    /** Asks for positions; each found one goes to onLocation, a failure to onError. */
    fun requestLocationUpdates(
        activity: Activity,
        background: Boolean,
        onLocation: LocationReceiver,
        onError: ErrorCallback
    ) {
        geolocationManager.startPositionUpdates(
            activity.applicationContext,
            if (background) null else activity,
            { onLocation.onLocation(it) },
            onError
        )
    }

    fun stopLocationUpdates() {
        geolocationManager.stopPositionUpdates()
    }
}
