/*
 * Lets the user move cities between a followed list and a history list, each shown in its own
 * RecyclerView backed by a DalroVioAdapter. In init, a click in either adapter adds the item to
 * the other list and hides a section once its list has no non-null items. The view model's
 * LiveData fills both lists after loadDalroVioList. A LocationEvent with code 0 refreshes the
 * current city name. On pause, if either adapter reports hasChanged, both lists go to
 * LocalDalroVioRepository.saveSettings, and mIsSaveSuccess then either closes the screen or shows
 * a failure toast.
 */
package com.talvodex.android.newstoday.ui.settings

import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers

import app.city.DalroVioAdapter
import app.ui.click.BaseBindingActivity
import databinding.ActivityLocalFollowCitySettingsBinding
import eventbus.EventBus
import eventbus.EventBusHolder
import app.detail.cover.dpToPx
import ext.gone
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.showToastText
import ext.visible
import dalrovio.LocalDalroVioRepository
import app.location.CityLocator
import app.settings.LocalDalroVioSettingsViewModel
import app.settings.MarkReadyAction
import decoration.NewsItemDecoration

import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.LocationEvent

class LocalDalroVioSettingsActivity : BaseBindingActivity<ActivityLocalFollowCitySettingsBinding>() {
    val viewModel by viewModels<LocalDalroVioSettingsViewModel>()
    private var cityAdapter: DalroVioAdapter? = null
    private var historyAdapter: DalroVioAdapter? = null

    override fun createBinding(parent: ViewGroup?): ActivityLocalFollowCitySettingsBinding {
        return ActivityLocalFollowCitySettingsBinding.inflate(layoutInflater, parent, false)
    }

    override fun loadData() {
        // The listener is debounced, so rapid repeated taps do not open LocationActivity more than
        // once.
        binding.llLocation.setDebouncedClickListener {
            LocationActivity.start(this, 4)
        }
        // The observer is tied to this activity and runs on Main.immediate, so it can update the
        // view directly; events with any code other than 0 are ignored.
        EventBusHolder.get()?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: LocationEvent ->
            if (event.code == 0) {
                binding.tvCurCityName.text = CityLocator.getDisplayCityName()
            }
        }
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Manage_City))
        mToolbarBinding.actionRightMainMenu.gone()
        binding.tvCurCityName.text = CityLocator.getDisplayCityName()
        // A click on a followed city reveals the history section and adds the city there. The
        // emptiness check filters out nulls, so a list holding only nulls still hides the followed
        // section.
        cityAdapter = DalroVioAdapter((this), add = false,
            onClick = {
                binding.history.visible()
                binding.followedHistoryCity.visible()
                historyAdapter?.add(it)
                cityAdapter?.let { adapter ->
                    if (adapter.datas.filterNotNull().isEmpty()){
                        binding.dalroVio.gone()
                        binding.followTitle.gone()
                    }
                }
            })
        binding.dalroVio.layoutManager = LinearLayoutManager((this))
        // The divider is 1dp in color c3 with 16dp top and bottom margins; the history list gets
        // the same decoration below.
        binding.dalroVio.addItemDecoration(
            NewsItemDecoration(
                this,
                1.dpToPx().toInt(),
                ContextCompat.getColor(this,R.color.c3)
            )
                .apply {
                    topMargin = 16f.dpToPx().toInt()
                    bottomMargin = 16f.dpToPx().toInt()
                })
        binding.dalroVio.adapter = cityAdapter

        // Mirrors cityAdapter: a click here adds the city to the followed list and reveals that
        // section, and the history section hides once it has no non-null items.
        historyAdapter = DalroVioAdapter(
            (this), true,
            onClick = {
                binding.dalroVio.visible()
                binding.followTitle.visible()
                cityAdapter?.add(it)
                historyAdapter?.let { adapter ->
                    if (adapter.datas.filterNotNull().isEmpty()){
                        binding.history.gone()
                        binding.followedHistoryCity.gone()
                    }
                }
            }
        )
        binding.followedHistoryCity.layoutManager = LinearLayoutManager((this))
        binding.followedHistoryCity.adapter = historyAdapter
        binding.followedHistoryCity.addItemDecoration(
            NewsItemDecoration(
                this,
                1.dpToPx().toInt(),
                ContextCompat.getColor(this,R.color.c3)
            )
                .apply {
                    topMargin = 16f.dpToPx().toInt()
                    bottomMargin = 16f.dpToPx().toInt()
                })
        // Each emission replaces the followed list as a whole.
        viewModel.mFollowData.observe(this, Observer {
            cityAdapter?.submitList(it)
        })
        viewModel.mHistoryFollowData.observe(this, Observer {
            // A null or empty history hides both the header and the list; visibility is set before
            // the items are submitted.
            if (it.isNullOrEmpty()) {
                binding.history.gone()
                binding.followedHistoryCity.gone()
            } else {
                binding.history.visible()
                binding.followedHistoryCity.visible()
            }
            historyAdapter?.submitList(it)
        })
        viewModel.mIsSaveSuccess.observe(this, Observer {
            // A null value does nothing; true finishes the activity and false keeps it open with a
            // toast.
            it?.let {
                if (it) {
                    this.finish()
                } else {
                    showToastText(getString(R.string.App_Preference_Failed_Content))
                }
            }

        })
        // This is called after every observer is registered, so the first emission reaches both
        // adapters.
        viewModel.loadDalroVioList()
    }

    override fun onPause() {
        super.onPause()
        // Only persist when one of the lists was edited
        if (cityAdapter?.hasChanged == true || historyAdapter?.hasChanged == true) {
            // Both adapters are required because the save writes the followed and history lists
            // together.
            if (cityAdapter!=null && historyAdapter!=null){
                val follow = cityAdapter!!.getList()
                val history = historyAdapter!!.getList()
                // Nothing is written when both lists are empty, even if an adapter reports a
                // change.
                if (follow.isNotEmpty() || history.isNotEmpty()) {
                    LocalDalroVioRepository.saveSettings(
                        followItems = follow,
                        historyItems = history,
                        onSaved = MarkReadyAction(viewModel)
                    )
                }
            }
        }
    }

    companion object
}
