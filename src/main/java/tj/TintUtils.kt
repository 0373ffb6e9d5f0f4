/*
 * Resolves a colour resource against the view's own context and applies it as the image tint.
 */
package tj

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

/** Tints an image with a colour resource. */
object TintUtils {
    fun tint(view: ImageView, @ColorRes colorRes: Int) {
        // A single-colour list, so every view state gets the same tint.
        ImageViewCompat.setImageTintList(
            view, ColorStateList.valueOf(ContextCompat.getColor(view.context, colorRes))
        )
    }
}
