package adapter.holder

import android.view.View
import app.ui.click.ClickEvent

/**
 * "Yes" on the For You location row: CLICK_LOCATION_YES with the row's item.
 */
class LocationClickListener(
    private val holder: SimpleClickViewHolder,
    private val data: Any
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickLister(view, data, ClickEvent.CLICK_LOCATION_YES)
    }
}
