/*
 * Returns the activity's decor view as a FrameLayout, or null if the cast fails.
 */
package app.ui.window

import android.app.Activity
import android.widget.FrameLayout

fun Activity.getDecorFrameLayout(): FrameLayout? {
    return try {
        window.decorView as FrameLayout
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
