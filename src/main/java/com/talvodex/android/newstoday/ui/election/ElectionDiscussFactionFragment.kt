/*
 * Keeps the list's paging state in ElectionPostViewModel and hands its token out as the query. The
 * first load, a retry and a refresh all go through load. A refresh resets the paging first.
 * Delivered lists are shown as content, an empty state or an error, depending on the network.
 */
package com.talvodex.android.newstoday.ui.election

import com.talvodex.android.newstoday.model.NewsModel
import androidx.fragment.app.viewModels
import app.detail.cover.AnalyticsTracker
import base.NewsListFragment
import databinding.FragmentSearchContentBinding
import election.ElectionDiscussScrollRunnable
import election.ElectionPostViewModel
import network.NetworkUtils
import election.ObserverDispatch

/**
 * The discussion posts of the faction named in the activity's intent, newest page first; pull to
 * refresh loads the first page again.
 */
class ElectionDiscussFactionFragment : NewsListFragment("discuss_faction") {

    private val viewModel by viewModels<ElectionPostViewModel>()

    /**
     * Lazily reads the host activity's intent on first use, so it needs the fragment to be
     * attached by then.
     */
    private val faction by lazy { ElectionDiscussFactionActivity.factionOf(activity?.intent) }

    override fun getQuery(): String = viewModel.token

    override fun onFirstLoad() {
        load()
    }

    override fun onRetry() {
        load()
    }

    override fun onRefresh() {
        // The request in flight is cancelled and the token and next-page flag are reset before
        // loading, so the first page is fetched again.
        viewModel.loadJob?.cancel()
        viewModel.hasNextPage = true
        viewModel.token = ""
        load()
    }

    private fun load() {
        // With no faction nothing is requested.
        val faction = faction ?: return
        viewModel.loadElectionPost(faction.value, faction.topicType)
    }

    override fun onPageShow() {
        AnalyticsTracker.logEvent("Election_Discuss_Faction_Show", "faction", faction?.value)
    }

    override fun observeData() {
        viewModel.postsLiveData.observe(viewLifecycleOwner, ObserverDispatch({ list: MutableList<NewsModel>? ->
            val binding = binding as FragmentSearchContentBinding?
            val refresh = binding?.swipeRefresh?.isRefreshing == true
            binding?.swipeRefresh?.isRefreshing = false
            // An empty or null list shows an error when the network is down (so the user can
            // retry), otherwise the empty state.
            if (list.isNullOrEmpty()) {
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    showError()
                } else {
                    showEmpty()
                }
            } else {
                showContent()
                adapter?.submitList(list, ElectionDiscussScrollRunnable(refresh, this))
            }
        }, 0))
    }
}
