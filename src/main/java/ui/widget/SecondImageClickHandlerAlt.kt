/*
 * Handles a click on the second image: the URL at index 1 is mapped through imageIndexMap, and a
 * found index goes to onImageClick with imageView and the big-image event. A list shorter than two
 * throws IndexOutOfBoundsException.
 */
package ui.widget

import android.view.View
import app.ui.click.ClickEvent
import com.google.android.material.imageview.ShapeableImageView

class SecondImageClickHandlerAlt(
    private val imageIndexMap: LinkedHashMap<String, Int>,
    private val imageUrls: MutableList<String>,
    private val onImageClick: (View, Any, ClickEvent) -> Unit,
    private val imageView: ShapeableImageView
) : (View) -> Unit {
    override fun invoke(view: View) {
        imageIndexMap[imageUrls[1]]?.let {
            onImageClick.invoke(
                imageView,
                it,
                ClickEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST
            )
        }
    }
}
