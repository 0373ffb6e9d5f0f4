package app.detail.cover

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * True unless the system restricts this app's background work (the user's "background
 * restriction" for the app, API 28+); below API 28 there is no such restriction.
 */
fun Context.isAutoStartEnabled(): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return true
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return true
    return !manager.isBackgroundRestricted
}

/** True when fine or coarse location is granted. */
fun hasLocationPermission(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
