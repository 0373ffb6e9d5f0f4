package com.talvodex.android.newstoday.ui.settings

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.city.CityAdapter
import app.detail.cover.showToastText
import app.settings.CitySearchKeyListener
import app.settings.CitySearchLongClickListener
import app.settings.CitySearchViewModel
import app.ui.click.BaseBindingActivity
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.City
import databinding.CitySearchBinding
import kotlinx.coroutines.launch

/**
 * Searches the selected country's cities on the server as the user types, and makes the picked one
 * the current city. Below the results sits the row for reporting a city that could not be found;
 * with no match it is the only row.
 */
class CitySearchActivity : BaseBindingActivity<CitySearchBinding>(), CityAdapter.OnSelectListener {

    companion object {
        /** Delay after the last keystroke before the typed words are searched. */
        private const val SEARCH_DELAY_MS = 500L

        /**
         * [from] is the INTENT_KEY_FROM source code of the caller; a non-empty [key] is typed in and
         * searched at once.
         */
        fun createIntent(activity: Activity, from: Int?, key: String): Intent {
            val intent = Intent(activity, CitySearchActivity::class.java)
            if (from != null) {
                intent.putExtra("INTENT_KEY_FROM", from)
            }
            intent.putExtra("INTENT_KEY_WORD", key)
            return intent
        }
    }

    val cityAdapter = CityAdapter(true, this, true)
    private val viewModel: CitySearchViewModel by viewModels()
    private var pendingSearch: Runnable? = null

    override fun createBinding(parent: ViewGroup?): CitySearchBinding {
        return CitySearchBinding.inflate(layoutInflater, parent, false)
    }

    override fun init() {
        binding.rvCityList.layoutManager = LinearLayoutManager(this)
        binding.rvCityList.adapter = cityAdapter
        viewModel.cities.observe(this) { list ->
            val rows = ArrayList(list)
            // A city without a service city id is shown as the report row.
            rows.add(City())
            lifecycleScope.launch(block = CitySearchResultsCoroutine(this, rows))
        }
        viewModel.submitResult.observe(this) { ok ->
            showToastText(getString(if (ok) R.string.App_Report_Submit_Success else R.string.App_Report_Submit_Fail))
        }
    }

    override fun loadData() {
        binding.actionClose.setOnClickListener { finish() }
        binding.actionClose.setOnLongClickListener(CitySearchLongClickListener(this))
        binding.searchEdit.setOnKeyListener(CitySearchKeyListener(this))
        val queryHandler = CitySearchQueryHandler(this)
        binding.searchEdit.doAfterTextChanged { queryHandler(it?.toString() ?: "") }
        val key = intent.getStringExtra("INTENT_KEY_WORD") ?: ""
        if (key.isNotEmpty()) {
            binding.searchEdit.setText(key)
            searchCity(key)
        }
    }

    /** The typed text changed: searches it once typing pauses. */
    fun onQuery(query: String) {
        cancelPendingSearch()
        val keyword = query.trim()
        if (keyword.isEmpty()) {
            return
        }
        val task = Runnable {
            // The search is skipped once the screen is closing.
            if (!isFinishing && !isDestroyed) {
                search(keyword)
            }
        }
        pendingSearch = task
        binding.searchEdit.postDelayed(task, SEARCH_DELAY_MS)
    }

    /** Searches [query] at once (the Enter key) and hides the keyboard. */
    fun searchCity(query: String) {
        cancelPendingSearch()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) }
        search(query.trim())
    }

    fun search(keyword: String) {
        cityAdapter.searchKeyword = keyword
        viewModel.searchCity(keyword)
    }

    private fun cancelPendingSearch() {
        pendingSearch?.let { binding.searchEdit.removeCallbacks(it) }
        pendingSearch = null
    }

    override fun onCitySelected(isSearchResult: Boolean, city: City?) {
        CitySearchCityClickHandler(this).invoke(city)
        if (city != null) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onReportSubmit(text: String) {
        viewModel.submitReport(text)
    }

    override fun onDestroy() {
        cancelPendingSearch()
        super.onDestroy()
    }
}
