package adapter.holder

import android.view.View
import app.ui.click.ClickEvent

/**
 * A tap on the "more" row at the end of a list: CLICK_BOTTOM with the given data.
 */
class MoreClickListener(
    private val holder: ClickableViewHolder,
    private val data: Any
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener(view, data, ClickEvent.CLICK_BOTTOM)
    }
}
