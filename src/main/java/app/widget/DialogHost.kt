package app.widget

import android.app.Dialog

/** A screen part that holds a dialog to show on request. */
interface DialogHost {
    val dialog: Dialog
}
