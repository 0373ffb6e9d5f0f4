/*
 * Handles a click on the second image: looks up imageUrls[1] in imageIndexMap and, if it is
 * mapped, passes imageView, the index and the big-image event to onImageClick. Fewer than two URLs
 * throws IndexOutOfBoundsException.
 */
package ui.widget

import android.view.View
import app.ui.click.ClickEvent
import com.google.android.material.imageview.ShapeableImageView

class SecondImageClickHandler(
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
