package toaststyle

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/** Shows the toast centred near the bottom, offsetY pixels above it. */
class OffsetToastStyle(val context: Context, val offsetY: Int) : ToastStyle {
    override fun applyTo(toast: Toast) {
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, offsetY)
    }
}
