/*
 * Logs one analytics event recording whether the app holds the coarse location and notification
 * permissions, each as a boolean.
 */
package com.talvodex.android.newstoday.network.event

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.detail.cover.AnalyticsTracker
import com.talvodex.android.newstoday.NewsApplication

/** Reports which permissions the app holds. */
object PermissionStatusEvent {
    @JvmStatic
    fun onPermissionStatusEvent() {
        val context = NewsApplication.getContext()
        // Checks the permission against the application context and returns true only for
        // PERMISSION_GRANTED, so any other result is logged as false.
        fun granted(permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        AnalyticsTracker.logEvent(
            "Permission_Status",
            "Location", granted(Manifest.permission.ACCESS_COARSE_LOCATION),
            "Notification", granted(Manifest.permission.POST_NOTIFICATIONS),
        )
    }
}
