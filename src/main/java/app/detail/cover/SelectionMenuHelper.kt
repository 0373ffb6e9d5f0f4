package app.detail.cover

import android.content.Context

/** Whether the custom text-selection (copy) menu can be used on this device. */
object SelectionMenuHelper {
    /** The custom menu is built on the platform ActionMode callback, which every supported device has. */
    @JvmStatic
    fun isUnavailable(context: Context): Boolean = false
}
