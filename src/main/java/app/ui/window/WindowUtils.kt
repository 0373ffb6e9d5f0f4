package app.ui.window

import android.app.Activity

object WindowUtils {

    /**
     * Height of the display cutout at the top of the activity's window (its safe inset), 0 when
     * the window has no cutout or is not attached yet.
     */
    fun getTopShadowHeight(activity: Activity): Int =
        activity.window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
}
