/*
 * Forwards a click to the listener holder's callback, passing the tag string with the
 * DETAIL_CLICK_TAG event.
 */
package adapter.holder

import app.ui.click.ClickEvent
import kotlin.jvm.internal.Lambda

class TagClickHandler(
    val holder: ListenerViewHolder,
    val tag: String
) : Lambda<Unit>(1), (android.view.View) -> Unit {

    override fun invoke(it: android.view.View) {
        holder.onClickLister(it, tag, ClickEvent.DETAIL_CLICK_TAG)
    }
}
