package app.detail.cover

import android.content.res.Resources

/** Screen measures used by the comment pop-up. */
object StatusBarExt {

    /** The status bar height once read from the framework's resources; 0 until then. */
    @JvmField
    var statusBarHeight = 0

    /** [value] dp in pixels. */
    fun dp(value: Float): Int = value.dpToPx().toInt()

    /** Height of the display in pixels. */
    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
