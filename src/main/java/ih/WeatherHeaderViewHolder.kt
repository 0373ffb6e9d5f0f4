package ih

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickEvent
import yh.WeatherHeaderBinding

/**
 * The weather header of the Local tab: today's weather and a five-day forecast (the adapter
 * fills it). reported remembers that this holder's show was logged.
 */
class WeatherHeaderViewHolder(
    val binding: WeatherHeaderBinding,
    val onClickListener: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    var reported = false
}
