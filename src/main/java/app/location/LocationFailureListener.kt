package app.location

import android.app.Activity
import android.util.Log
import com.baseflow.geolocator.errors.ErrorCallback
import com.baseflow.geolocator.errors.ErrorCodes
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * The location client found no position. Updates stop; unless a position already came (flag), the
 * five-second fallback of [CityLocator.startPositionUpdates] then answers with the user's city.
 */
class LocationFailureListener(
    private val flag: Ref.BooleanRef,
    private val context: WeakReference<Activity>,
    private val locator: CityLocator,
    private val forceServer: Boolean,
    private val callback: CityLocator.LocationCallback?
) : ErrorCallback {
    override fun onError(errorCode: ErrorCodes) {
        Log.w("CityLocator", "no position: $errorCode, received=${flag.element}, active=${context.get() != null}")
        locator.locationClient.stopLocationUpdates()
    }
}
