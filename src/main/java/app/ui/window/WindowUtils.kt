package app.ui.window

import android.app.Activity
import android.os.Build

object WindowUtils {

    /**
     * Height of the display cutout at the top of the activity's window (its safe inset), 0 when
     * the window has no cutout or is not attached yet.
     */
    fun getTopShadowHeight(activity: Activity): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
        } else 0
}
