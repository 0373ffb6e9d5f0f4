/*
 * Holds a city row binding, a context that may be null, and a callback taking the view, City and
 * Int.
 */
package adapter.holder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.android.newstoday.model.City
import app.databinding.ItemCityBinding

class CityViewHolder(
    val context: Context?,
    val binding: ItemCityBinding,
    val onClickListener: (android.view.View, City, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root)
