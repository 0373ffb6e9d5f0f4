/*
 * Shows the election calendar as a news list: either every schedule or, in detail mode, only the
 * schedule held in ElectionScheduleDetailActivity.selectedSchedule. onBeforeInit reads the mode
 * from the launching activity's intent before the base class initialises. First load and retry
 * then request schedules by that schedule's id, or with null for all of them, and refresh passes
 * the mode flag on. observeData turns each schedules update into an error, empty or content state.
 */
package com.talvodex.android.newstoday.ui.election

import com.talvodex.android.newstoday.model.NewsModel
import androidx.fragment.app.viewModels
import app.detail.cover.AnalyticsTracker
import base.NewsListFragment
import network.NetworkUtils
import databinding.FragmentSearchContentBinding
import callback.ScheduleCommitCallback
import election.ElectionScheduleObserver

class ElectionScheduleFragment(fromTag: String) : NewsListFragment(fromTag) {

    constructor() : this("calender_NewsList")

    companion object {
        const val DEFAULT_ID = 0
    }

    private val viewModel: ElectionViewModel by viewModels()

    // In detail mode only the schedule selected in the detail activity is loaded
    private var detailMode = false

    override fun onBeforeInit() {
        // Falls back to false when the fragment has no activity or the activity has no intent, so
        // the full calendar is shown.
        detailMode = this@ElectionScheduleFragment
            .activity
            ?.intent
            ?.getBooleanExtra("intent_schedule_detail", false)
            ?: false
        // The detail page tag is set before super.onBeforeInit, so base initialisation already
        // runs with it.
        if (detailMode) {
            pageTag = "election_schedule_detail"
        }
        super.onBeforeInit()
    }

    override fun onFirstLoad() {
        if (detailMode) {
            // In detail mode with no selected schedule, nothing is requested and the page keeps
            // its initial state.
            ElectionScheduleDetailActivity.selectedSchedule?.let {
                viewModel.loadSchedules(it.id)
            }
        } else {
            viewModel.loadSchedules(null)
        }
    }

    override fun onPageShow() {
        AnalyticsTracker.logEvent("Election_Calendar_Show")
    }

    /**
     * Retry repeats exactly the same request as the first load.
     */
    override fun onRetry() {
        if (detailMode) {
            ElectionScheduleDetailActivity.selectedSchedule?.let {
                viewModel.loadSchedules(it.id)
            }
        } else {
            viewModel.loadSchedules(null)
        }
    }

    override fun onRefresh() {
        viewModel.refreshSchedules(detailMode)
    }

    override fun getQuery() = viewModel.query

    override fun observeData() {
        // The swipe state is read before it is cleared, so the commit callback learns whether this
        // update followed a pull-to-refresh.
        viewModel.schedules.observe(viewLifecycleOwner, ElectionScheduleObserver({ schedules: List<NewsModel>? ->
            val beforeRefresh = (binding as FragmentSearchContentBinding?)?.swipeRefresh?.isRefreshing ?: false
            (binding as FragmentSearchContentBinding?)?.swipeRefresh?.isRefreshing = false
            // A null or empty list shows an error when the network is down and the empty state
            // otherwise.
            if (schedules.isNullOrEmpty()) {
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    showError()
                } else {
                    showEmpty()
                }
            } else {
                showContent()
                adapter?.submitList(schedules, ScheduleCommitCallback(beforeRefresh, this))
            }
        }, 0))
    }

}
