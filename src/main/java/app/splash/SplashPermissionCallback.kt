/*
 * Opens the country guide after a permission request, whether the permissions were granted or
 * denied. In both cases the guide opens only when the activity has already started routing or
 * needs the permission guide; otherwise nothing happens.
 */
package app.splash

import app.permission.PermissionCallback
import com.talvodex.android.newstoday.ui.splash.BaseSplashActivity

/**
 * 权限回调
 */
internal class SplashPermissionCallback(private val activity: BaseSplashActivity) : PermissionCallback {

    override fun onPermissionDenied(permissions: MutableList<String>, isAllDeny: Boolean) {
        if (isAllDeny) {
            activity.routeStarted
        } else {
            activity.routeStarted
        }
        if (activity.routeStarted || activity.needsPermissionGuide) {
            activity.launchGuideCountry()
        }
    }

    override fun onPermissionGranted(permissions: MutableList<String>, isAllGranted: Boolean) {
        if (activity.routeStarted || activity.needsPermissionGuide) {
            activity.launchGuideCountry()
        }
    }
}
