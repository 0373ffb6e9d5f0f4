/*
 * Shows a selectable country list: each row has a flag, a name and a check mark on the row whose
 * iso matches selectedIso. updateCountries replaces the data and rebinds every row. A tap on
 * another row changes selectedIso and re-notifies only the old and new rows with a payload, so
 * just their check marks are redrawn.
 */
package app.country

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.detail.cover.setDebouncedClickListener
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.CountryBean
import databinding.ViewCommonSelectCountryItemBinding

class CountryListAdapter(val itemClickListener: (View, Any) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var countries = arrayListOf<CountryBean>()
    /**
     * Only bindSelection sets this, when the matching row is bound, so it can lag behind
     * selectedIso until that row is bound.
     */
    var selectedPosition = 0
    var selectedIso = ""

    @SuppressLint("NotifyDataSetChanged")
    fun updateCountries(countries: List<CountryBean>, selectedIso: String) {
        this.countries.clear()
        this.countries.addAll(countries)
        this.selectedIso = selectedIso
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.view_common_select_country_item, parent, false
        )
        // Id of the first child view that could not be found
        var missingId = R.id.adopt
        // Children are looked up in order: adopt, iv_country, tv_country. missingId advances
        // before each lookup, so the exception names the first one that is absent.
        val adopt = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.adopt)
        if (adopt != null) {
            missingId = R.id.iv_country
            val ivCountry = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_country)
            if (ivCountry != null) {
                missingId = R.id.tv_country
                val tvCountry = ViewBindings.findChildViewById<TextView>(view, R.id.tv_country)
                if (tvCountry != null) {
                    // The cast requires the inflated layout's root to be a CardView.
                    return CountryViewHolder(
                        ViewCommonSelectCountryItemBinding(view as CardView, adopt, ivCountry, tvCountry)
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is CountryViewHolder) return
        val country = countries[position]
        holder.binding.tvCountry.text = country.name
        holder.binding.ivCountry.setImageResource(country.flagResId)
        // This runs on every full bind, so itemClickListener also fires whenever the selected row
        // is rebound, not only after a tap.
        holder.bindSelection(position)
        holder.binding.root.setDebouncedClickListener {
            if (position == selectedPosition) {
                return@setDebouncedClickListener
            }
            // Example: the check is on row 2 and row 5 is tapped. selectedIso becomes row 5's iso
            // and both rows are re-notified. Row 2 hides its check, while row 5 shows it, sets
            // selectedPosition to 5 and reports its country.
            selectedIso = country.iso
            notifyItemChanged(selectedPosition, "uncheck")
            notifyItemChanged(position, "uncheck")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, the base class delegates to the full two-argument bind. Any payload
        // refreshes only the check mark and keeps the text, image and click listener.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        if (holder !is CountryViewHolder) return
        holder.bindSelection(position)
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    inner class CountryViewHolder(val binding: ViewCommonSelectCountryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindSelection(position: Int) {
            val country = countries[position]
            if (country.iso == selectedIso) {
                itemClickListener.invoke(binding.root, country)
                binding.adopt.visibility = View.VISIBLE
                selectedPosition = position
            } else {
                binding.adopt.visibility = View.GONE
            }
        }
    }
}
