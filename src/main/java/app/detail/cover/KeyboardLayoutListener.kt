package app.detail.cover

import android.view.View

/**
 * Watches the window of [view] for the soft keyboard: on each layout pass the bottom of the
 * visible frame is kept in [windowBottom] and [callback] gets the keyboard's height and whether it
 * is shown (see KeyboardVisibilityListener). [dispose] stops the watching.
 */
class KeyboardLayoutListener(@JvmField val view: View) {

    @JvmField
    var windowBottom = 0

    @JvmField
    var callback: ((Int, Boolean) -> Unit)? = null

    private val layoutListener = KeyboardVisibilityListener(this)

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /** Bottom of the window's visible frame at the last layout pass. */
    fun getVisibleHeight(): Int = windowBottom

    fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
