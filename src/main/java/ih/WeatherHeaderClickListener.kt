package ih

import android.view.View
import app.ui.click.ClickEvent

/**
 * A tap on the Local tab's weather header: CLICK_HEADER_WEATHER with the given data.
 */
class WeatherHeaderClickListener(
    private val holder: WeatherHeaderViewHolder,
    private val data: Any
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener(view, data, ClickEvent.CLICK_HEADER_WEATHER)
    }
}
