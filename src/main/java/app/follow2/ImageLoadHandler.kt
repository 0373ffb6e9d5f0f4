/*
 * Handles only LOAD_CACHE_IMAGE clicks: when the payload is a News and the view a
 * ShapeableImageView, it calls loadOriginalImage tied to the fragment's lifecycleScope; any other
 * event or type pair is ignored.
 */
package app.follow2

import android.view.View
import app.ui.click.ClickEvent
import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.model.News
import androidx.lifecycle.lifecycleScope
import app.detail.cover.loadOriginalImage

class ImageLoadHandler(private val fragment: FollowFragment) : (View, Any, ClickEvent) -> Unit {
    override fun invoke(view: View, any: Any, type: ClickEvent) {
        when (type) {
            ClickEvent.LOAD_CACHE_IMAGE -> {
                if (any is News && view is ShapeableImageView) {
                    loadOriginalImage(any, view, fragment.lifecycleScope)
                }
            }

            else -> {}
        }
    }

}
