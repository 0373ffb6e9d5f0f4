package toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import toaststyle.ToastStyle

/** Shows toasts on the main thread, one at a time: a new toast replaces the one on screen. */
class ToastStrategy {
    var style: ToastStyle? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private var current: Toast? = null

    fun show(text: CharSequence) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text)
        } else {
            mainHandler.post { showNow(text) }
        }
    }

    private fun showNow(text: CharSequence) {
        current?.cancel()
        val toast = Toast.makeText(ToastHelper.application, text, Toast.LENGTH_SHORT)
        style?.applyTo(toast)
        current = toast
        toast.show()
    }
}
