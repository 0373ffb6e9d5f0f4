/*
 * Click handler that forwards the tapped view and its data to the holder's callback, tagged as a
 * weather header click.
 */
package adapter.holder

import android.view.View
import app.ui.click.ClickEvent

class WeatherHeaderClickListener(
    private val holder: SimpleClickViewHolder3,
    private val data: Any
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        holder.onClickListener.invoke(view, data, ClickEvent.CLICK_HEADER_WEATHER)
    }
}
