package app.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.city.CityPresenter
import app.databinding.ItemCityBinding
import app.ui.click.ClickEvent

/**
 * Holds a city row binding; presenter stays null until a caller assigns it.
 */
class BindingViewHolder(
    val binding: ItemCityBinding,
    val onClickListener: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    var presenter: CityPresenter? = null
}
