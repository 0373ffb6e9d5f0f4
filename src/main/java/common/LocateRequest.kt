package common

import android.Manifest
import android.content.pm.PackageManager
import android.os.SystemClock
import androidx.core.content.ContextCompat
import app.location.CityLocator
import com.talvodex.android.newstoday.ui.splash.NewGuideLocationActivity

private var lastClickTime = 0L

/** True when called again within 500 ms of the last call that returned false. */
fun isFastDoubleClick(): Boolean {
    val now = SystemClock.elapsedRealtime()
    if (lastClickTime != 0L && now - lastClickTime < 500) return true
    lastClickTime = now
    return false
}

/**
 * On the main thread: with the location permission, shows the searching animation and asks for a
 * fix (it arrives as a LocationEvent); without it, asks for the permission.
 */
fun requestLocate(activity: NewGuideLocationActivity) {
    activity.runOnUiThread {
        if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            activity.showGeoLoading()
            CityLocator.requestLocation(activity)
        } else {
            activity.resultLauncher?.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
}
