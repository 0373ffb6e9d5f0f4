/*
 * Shows a list of City items in a RecyclerView fed by Paging data, in a browse mode or a search
 * mode chosen at construction. getItemViewType picks one of three layouts for each position,
 * onCreateViewHolder inflates that layout and checks its views, and onBindViewHolder fills the
 * matching holder. In browse mode the first position is a header with the current location, the
 * selected country and a previously picked city. In search mode, city rows highlight
 * searchKeyword, and rows without a service city id become a form for reporting a missing city.
 * Taps and report text go out through OnSelectListener.
 */
package app.city

import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.CityItemBinding
import app.databinding.LocationItemBinding
import app.databinding.ReportItemBinding
import app.detail.cover.AnalyticsTracker
import app.detail.cover.isRepeatTap
import app.detail.cover.setDebouncedClickListener
import app.location.CityLocator
import app.location.CountryCityHelper
import app.location.selectedCountry
import util.GsonUtil
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.R.id as ResourceIds
import com.talvodex.android.newstoday.model.City
import com.tencent.mmkv.MMKV
import java.util.Locale
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter

/**
 * searching selects the search layouts and keyword highlighting, hideLocation hides the location
 * block of the header row, and listener receives selections and report submissions.
 */
class CityAdapter(
    val searching: Boolean,
    val listener: OnSelectListener,
    val hideLocation: Boolean
) : PagingDataAdapter<City, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Read each time a search row is bound, so a new value takes effect only for rows bound after
     * the change.
     */
    var searchKeyword: String? = null
    /**
     * ARGB colour int given to each ForegroundColorSpan that marks a keyword match.
     */
    var highlightColor = -1304039

    /** Shows [cities] as the whole list (a single static page). */
    suspend fun submitCities(cities: List<City>) {
        // PagingData.from wraps the list as one finished page, so no further pages load.
        // submitData suspends, so this must be called from a coroutine.
        submitData(PagingData.from(cities))
    }

    /** Runs [listener] each time the shown list has changed. */
    fun setOnDataChanged(listener: () -> Unit) {
        // Each call registers one more callback; earlier ones are not replaced.
        addOnPagesUpdatedListener(listener)
    }

    companion object {
        /**
         * Marker object used as the change payload: only its presence in the payload list matters,
         * not its value.
         */
        val PAYLOAD_SENTINEL = Any()
        /**
         * Items are matched by City equality, and their contents count as the same when
         * fullDisplayName and displayCache both match.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<City>() {
            override fun areItemsTheSame(oldItem: City, newItem: City): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: City, newItem: City): Boolean {
                return oldItem.fullDisplayName == newItem.fullDisplayName && oldItem.displayCache == newItem.displayCache
            }
            // Returns null for equal cities and the sentinel otherwise. A non-empty payload list
            // sends the bind through the payload overload below, which refreshes only the location
            // header.
            override fun getChangePayload(oldItem: City, newItem: City): Any? {
                if (oldItem == newItem) return null
                return PAYLOAD_SENTINEL
            }
        }
    }

    /**
     * The layout resource ids double as view type ids. Example: in browse mode with five items,
     * position 0 gets the header layout and positions 1 to 4 get city rows. In search mode, each
     * position is checked for a service city id.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = R.layout.item_city
        searching.let { searching ->
            if (searching) {
                // getItem returns null for a placeholder, and isNullOrEmpty counts that as
                // missing, so a position that has not loaded yet also gets the report layout.
                viewType = if (getItem(position)?.serviceCityId.isNullOrEmpty()) {
                    R.layout.item_search_city_report
                } else {
                    R.layout.item_city
                }
            } else {
                // The header takes the slot of the first item, so that item is not shown as a city
                // row.
                if (position == 0) {
                    viewType = R.layout.item_city_location
                }
            }
        }
        return viewType
    }

    /**
     * Binds a holder when there are no payloads. City rows show fullDisplayName, coloured at every
     * case-insensitive keyword match in search mode and plain in browse mode. Report rows get a
     * title chosen by position and a submit state taken from the current input.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val city = getItem(position)
        if (holder is LocationViewHolder) {
            holder.bind(city)
        } else if (holder is CityViewHolder) {
            // Kept so the click handler reports the city this holder shows now, because holders
            // are reused for other positions.
            holder.currentCity = city
            val valueText = if (city == null) "" else {
                if (searching) {
                    val text = city.fullDisplayName
                    val ssb = SpannableString(text)

                    val color = highlightColor
                    // With a null keyword the name is shown without spans.
                    searchKeyword?.let { keyword ->
                        if (!TextUtils.isEmpty(ssb)) {
                            val keywordLength = keyword.length
                            // an empty keyword would match at the same index forever
                            if (keywordLength > 0) {
                                // Both strings are lowercased with Locale.ROOT, so matching
                                // ignores case in the same way under any device locale. The spans
                                // are then set at the same indices on the original text.
                                val lowerText = text.lowercase(Locale.ROOT)
                                val lowerKeyword = keyword.lowercase(Locale.ROOT)

                                var idx = lowerText.indexOf(lowerKeyword)
                                // Lowercasing can change a string's length, so the loop condition
                                // stops at a match whose end would run past the original text,
                                // which setSpan would reject.
                                var endIdx = idx + keywordLength
                                var span: ForegroundColorSpan? = null
                                var prevEndIdx = -1
                                var spanStartIdx = -1
                                // a match that starts where the previous one ended extends the same span
                                while (idx != -1 && endIdx <= text.length) {
                                    // Example: text "Lala Land", keyword "la". The match at 0
                                    // creates span A over 0..2. The next match at 2 equals
                                    // prevEndIdx, so A is reset to 0..4. The match at 5 does not
                                    // touch 4, so a new span B covers 5..7. indexOf then returns
                                    // -1 and the loop ends.
                                    if (prevEndIdx != idx) {
                                        span = ForegroundColorSpan(color)
                                        spanStartIdx = idx
                                    } else if (span == null) {
                                        span = ForegroundColorSpan(color)
                                    }
                                    // Setting a span that is already attached to ssb moves it to
                                    // the new range rather than adding a second copy, which is how
                                    // adjacent matches merge.
                                    ssb.setSpan(span, spanStartIdx, endIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    // The search resumes at endIdx, so matches do not overlap. For
                                    // "aaa" with keyword "aa", only 0..2 is coloured, because the
                                    // next indexOf starting at 2 returns -1.
                                    idx = lowerText.indexOf(keyword.lowercase(Locale.ROOT), endIdx)
                                    prevEndIdx = endIdx
                                    endIdx = idx + keywordLength
                                }
                            }
                        }
                    }
                    ssb
                } else {
                    city.fullDisplayName
                }
            }
            holder.binding.name.text = valueText ?: ""
            holder.binding.root.setOnClickListener(holder)
        } else if (holder is ReportViewHolder) {
            // A report row at position 0 hides its top divider and uses App_NoMatchCity3. At any
            // other position it shows the divider and uses App_NoMatchCity1.
            when (position) {
                0 -> {
                    holder.binding.vTopLine.visibility = View.GONE
                    holder.binding.tvTitleTip.setText(R.string.App_NoMatchCity3)
                }
                else -> {
                    holder.binding.vTopLine.visibility = View.VISIBLE
                    holder.binding.tvTitleTip.setText(R.string.App_NoMatchCity1)
                }
            }
            // A reused holder keeps text typed while it showed an earlier position, and the
            // watcher fires only on changes, so the enabled state is set again here from the
            // current text.
            holder.binding.tvSubmit.isEnabled = (holder.binding.etReportContent.text?.length ?: 0) > 0
        }
    }

    /**
     * Builds each binding by hand: required children are looked up by id one after another, and
     * the first one that is missing throws NullPointerException naming its resource. Any view type
     * other than the location and report layouts inflates item_city.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        when (viewType) {
            R.layout.item_city_location -> {
                val view = layoutInflater.inflate(R.layout.item_city_location, parent, false)
                val i = ResourceIds.ic_location
                // ic_location and iv_drop_down must exist, but they are not passed on: the binding
                // receives the root and the seven other views.
                val icLocation = ViewBindings.findChildViewById<AppCompatImageView>(view, i)
                if (icLocation != null) {
                    val i2 = ResourceIds.iv_country
                    val ivCountry = ViewBindings.findChildViewById<AppCompatImageView>(view, i2)
                    if (ivCountry != null) {
                        val i3 = ResourceIds.iv_drop_down
                        val ivDropDown = ViewBindings.findChildViewById<AppCompatImageView>(view, i3)
                        if (ivDropDown != null) {
                            val i4 = ResourceIds.ll_history_city
                            val llHistoryCity = ViewBindings.findChildViewById<LinearLayout>(view, i4)
                            if (llHistoryCity != null) {
                                val i5 = ResourceIds.location_ll
                                val locationLl = ViewBindings.findChildViewById<LinearLayout>(view, i5)
                                if (locationLl != null) {
                                    val i6 = ResourceIds.tv_countrry
                                    val tvCountry = ViewBindings.findChildViewById<TextView>(view, i6)
                                    if (tvCountry != null) {
                                        val i7 = ResourceIds.tv_history_city
                                        val tvHistoryCity = ViewBindings.findChildViewById<TextView>(view, i7)
                                        if (tvHistoryCity != null) {
                                            val i8 = ResourceIds.tv_location
                                            val tvLocation = ViewBindings.findChildViewById<TextView>(view, i8)
                                            if (tvLocation != null) {
                                                val i9 = ResourceIds.v_history_city_line
                                                val vHistoryCityLine = ViewBindings.findChildViewById<View>(view, i9)
                                                if (vHistoryCityLine != null) {
                                                    // The cast requires the root of item_city_location
                                                    // to be a LinearLayout; any other root type throws
                                                    // ClassCastException.
                                                    return LocationViewHolder(LocationItemBinding(view as LinearLayout, ivCountry, llHistoryCity, locationLl, tvCountry, tvHistoryCity, tvLocation, vHistoryCityLine))
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i9)))
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i8)))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i7)))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i6)))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i5)))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i4)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i3)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i2)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
                }
            }
            R.layout.item_search_city_report -> {
                val view = layoutInflater.inflate(R.layout.item_search_city_report, parent, false)
                val i = ResourceIds.et_report_content
                val etReportContent = ViewBindings.findChildViewById<AppCompatEditText>(view, i)
                if (etReportContent != null) {
                    val i2 = ResourceIds.tv_submit
                    val tvSubmit = ViewBindings.findChildViewById<AppCompatTextView>(view, i2)
                    if (tvSubmit != null) {
                        val i3 = ResourceIds.tv_title_tip
                        val tvTitleTip = ViewBindings.findChildViewById<AppCompatTextView>(view, i3)
                        if (tvTitleTip != null) {
                            val i4 = ResourceIds.v_top_line
                            val vTopLine = ViewBindings.findChildViewById<View>(view, i4)
                            if (vTopLine != null) {
                                // As with the header, the root of the report layout must be a
                                // LinearLayout or the cast throws.
                                return ReportViewHolder(ReportItemBinding(view as LinearLayout, etReportContent, tvSubmit, tvTitleTip, vTopLine))
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i4)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i3)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i2)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
                }
            }
            else -> {
                // The icon view must exist, but only the root, cast to ConstraintLayout, and the
                // name view reach CityItemBinding.
                val view = layoutInflater.inflate(R.layout.item_city, parent, false)
                val i = ResourceIds.icon
                val image = ViewBindings.findChildViewById<AppCompatImageView>(view, i)
                if (image != null) {
                    val i2 = ResourceIds.name
                    val name = ViewBindings.findChildViewById<TextView>(view, i2)
                    if (name != null) {
                        return CityViewHolder(CityItemBinding(view as ConstraintLayout, name))
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i2)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
                }
            }
        }
    }

    /**
     * RecyclerView calls this overload for every bind. With a non-empty payload list only a
     * LocationViewHolder is rebound, and city and report rows keep what they already show. With no
     * payloads it falls back to the full bind above.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val city = getItem(position)
            if (holder is LocationViewHolder) {
                holder.bind(city)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * onCitySelected gets true with a city for a city row or the history row, and false with null
     * for the location block. onReportSubmit gets the trimmed report text, and only when that text
     * is not empty.
     */
    interface OnSelectListener {
        fun onCitySelected(isSearchResult: Boolean, city: City?)
        fun onReportSubmit(text: String)
    }

    inner class CityViewHolder(val binding: CityItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        var currentCity: City? = null

        override fun onClick(v: View) {
            // A tap that isRepeatTap flags is dropped before it reaches the listener.
            if (isRepeatTap()) return
            listener.onCitySelected(true, currentCity)
        }
    }

    inner class LocationViewHolder(val binding: LocationItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills the header from selectedCountry, CityLocator and two values stored in MMKV.
         */
        fun bind(city: City?) {
            // When hideLocation is set, only locationLl is hidden; the history row keeps whatever
            // visibility the layout or an earlier bind gave it.
            if (hideLocation) {
                binding.locationLl.visibility = View.GONE
            } else {
                binding.ivCountry.setImageResource(CountryCityHelper.getFlagResId(selectedCountry))
                binding.tvLocation.text = CityLocator.getDisplayCityName()
                // Any code outside the seven listed falls back to the App_USA string.
                val countryName = when (selectedCountry) {
                    "CA" -> binding.root.context.getString(R.string.App_CA)
                    "BR" -> binding.root.context.getString(R.string.App_BR)
                    "KR" -> binding.root.context.getString(R.string.App_Korea)
                    "SG" -> binding.root.context.getString(R.string.App_Singapore)
                    "AU" -> binding.root.context.getString(R.string.App_AU)
                    "ID" -> binding.root.context.getString(R.string.App_Indonesia)
                    "JP" -> binding.root.context.getString(R.string.App_JP)
                    else -> binding.root.context.getString(R.string.App_USA)
                }
                binding.tvCountrry.text = countryName
                binding.locationLl.setOnClickListener {
                    listener.onCitySelected(false, null)
                }
                // Reads the last picked city as JSON from the MMKV key history_select_city. A
                // parse error yields null. Gson also returns null for the empty string used when
                // the key is absent. Either way the history row is then hidden.
                val historyCity: City? = try {
                    val string = MMKV.defaultMMKV().decodeString("history_select_city") ?: ""
                    GsonUtil.getGson().fromJson(string, City::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                if (historyCity != null) {
                    val country = try {
                        val iso = MMKV.defaultMMKV().decodeString("key_select_country")
                        iso ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    // The stored city's iso is replaced with the code from key_select_country, or
                    // with "US" when that value is missing or empty, so the city passed on click
                    // carries this code.
                    historyCity.iso = if (country.isEmpty()) "US" else country
                }
                // The comparison below uses the ASCII name fields of the current city, not
                // cityName.
                val currentCityNameEn = CityLocator.getCurrentCity().cityNameAscii
                val provinceEn = CityLocator.getCurrentCity().stateNameAscii

                // show the last picked city only when it differs from the current one
                if (historyCity != null && historyCity.cityName.isNotEmpty() && (historyCity.cityNameAscii != currentCityNameEn || historyCity.stateNameAscii != provinceEn)) {
                    // Either the ASCII city name or the ASCII state name must differ. A different
                    // city in the same state as the current one is still shown.
                    binding.llHistoryCity.visibility = View.VISIBLE
                    binding.vHistoryCityLine.visibility = View.VISIBLE
                    binding.tvHistoryCity.text = historyCity.fullDisplayName
                    binding.llHistoryCity.setOnClickListener {
                        listener.onCitySelected(true, historyCity)
                    }
                } else {
                    binding.llHistoryCity.visibility = View.GONE
                    binding.vHistoryCityLine.visibility = View.GONE
                    // Removing the listener means a reused header cannot report a history city it
                    // no longer shows.
                    binding.llHistoryCity.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Listeners are attached once in init and stay with the holder across rebinds;
     * onBindViewHolder only updates the title, the divider and the button state.
     */
    inner class ReportViewHolder(val binding: ReportItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.tvSubmit.setDebouncedClickListener {
                AnalyticsTracker.logEvent("Nocity-Submit_Click", "style", "bottom")
                // The text is trimmed before the check, so input of only spaces enables the button
                // but submits nothing. The analytics event is logged before the check, even when
                // nothing is submitted.
                val string = binding.etReportContent.text?.toString()?.trim() ?: ""
                if (string.isNotEmpty()) {
                    listener.onReportSubmit(string)
                }
            }
            // Enables submit whenever the untrimmed text is not empty; of the three callbacks,
            // only afterTextChanged acts.
            binding.etReportContent.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    binding.tvSubmit.isEnabled = (editable?.length ?: 0) > 0
                }
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            })
        }
    }
}
