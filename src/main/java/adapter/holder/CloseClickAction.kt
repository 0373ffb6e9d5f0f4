/*
 * Click action that forwards the clicked view to its PhotoViewHolder as a "close" image click
 * event.
 */
package adapter.holder

import android.view.View
import app.ui.click.ClickEvent

class CloseClickAction(
        private val holder: PhotoViewHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        holder.onClick(view, "close", ClickEvent.IMAGE_CLICK_TYPE_CLOSE)
    }

}
