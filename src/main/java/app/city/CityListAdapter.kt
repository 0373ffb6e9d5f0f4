/*
 * Shows cities as rows, each with a name and a check icon. The icon is visible only on the row
 * whose index equals selectedPosition, and a tap hands the row's current city and index to the
 * action.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.City

/**
 * Cities found around a map position; the row at [selectedPosition] carries the check mark. A tap
 * goes to [action] with the row's view, city and position.
 */
class CityListAdapter(
    var cities: ArrayList<City>,
    private val action: (View, City, Int) -> Unit,
) : RecyclerView.Adapter<CityListAdapter.Holder>() {

    /**
     * It starts at 0, so the first row shows checked. Setting it redraws no rows; the icons move
     * only after a notify call.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int = cities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_city, parent, false)
        return Holder(view, view.findViewById<View>(R.id.icon) as ImageView, view.findViewById<View>(R.id.name) as TextView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val city = cities[position]
        holder.name.text = city.fullDisplayName
        // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned across checked
        // and unchecked rows.
        holder.icon.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
        holder.icon.setImageResource(R.drawable.icon_line_determine)
        holder.itemView.setOnClickListener { view ->
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                action(view, cities[index], index)
            }
        }
    }

    class Holder(view: View, val icon: ImageView, val name: TextView) : RecyclerView.ViewHolder(view)
}
