package toaststyle

import android.widget.Toast

/** How a toast is placed on screen. */
interface ToastStyle {
    fun applyTo(toast: Toast)
}
