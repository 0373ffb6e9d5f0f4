package app.notification

import android.graphics.Bitmap

/** Hands a loaded bitmap (or null) on to callback. */
class CallbackWrapper(private val callback: (Bitmap?) -> Unit) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        callback(bitmap)
    }
}
