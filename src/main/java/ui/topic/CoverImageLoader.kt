/*
 * Click callback for topic items that reacts only to LOAD_CACHE_IMAGE events: when the object is a
 * News and the view a ShapeableImageView, it loads that news's original image into the view. Any
 * other event or type pairing is ignored.
 */
package ui.topic

import android.view.View

import app.detail.cover.loadOriginalImage
import androidx.lifecycle.lifecycleScope
import app.ui.click.ClickEvent

import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.model.News

class CoverImageLoader(private val fragment: TopicFragment) : Function3<View, Any, ClickEvent, Unit> {
    override fun invoke(view: View, obj: Any, event: ClickEvent) {
        if (event == ClickEvent.LOAD_CACHE_IMAGE) {
            if (obj is News && view is ShapeableImageView) {
                // The load runs in this fragment's lifecycle scope.
                loadOriginalImage(
                    obj,
                    view,
                    fragment.lifecycleScope
                )
            }
        }
    }
}
