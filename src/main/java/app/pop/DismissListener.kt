package app.pop

import android.widget.PopupWindow

/** Gives the window back the status bar color the popup recorded when it was shown. */
class DismissListener(private val popup: BasePopup) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        popup.activity.window.statusBarColor = popup.statusBarColor
    }
}
