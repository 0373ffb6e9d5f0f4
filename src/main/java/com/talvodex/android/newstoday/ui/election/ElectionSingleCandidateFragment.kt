/*
 * Shows the news list for one election candidate, whose id comes from the launching activity's
 * "intent_election_candidate_id" extra. onBeforeInit stores the id and sets the detail page tag
 * before the base class initialises. Load, retry and refresh only call the view model when the id
 * differs from DEFAULT_ID, so a missing extra loads nothing. observeData turns each candidates
 * update into an error, empty or content state.
 */
package com.talvodex.android.newstoday.ui.election

import com.talvodex.android.newstoday.model.NewsModel
import app.detail.cover.AnalyticsTracker
import base.NewsListFragment
import androidx.fragment.app.viewModels
import network.NetworkUtils
import databinding.FragmentSearchContentBinding
import election.ElectionSingleCandidateScrollRunnable
import election.ElectionSingleCandidateObserver

class ElectionSingleCandidateFragment : NewsListFragment("candidates_NewsList") {

    companion object {
        const val DEFAULT_ID = 0
    }

    private val viewModel: ElectionViewModel by viewModels()

    /**
     * DEFAULT_ID (0) marks that no candidate was given, and it blocks every load and refresh.
     */
    private var candidateId = DEFAULT_ID

    override fun onBeforeInit() {
        activity?.let {
            // A missing extra yields DEFAULT_ID, for example 0, so onFirstLoad skips loading.
            candidateId = it.intent.getIntExtra("intent_election_candidate_id", DEFAULT_ID)
        }
        pageTag = "election_candidate_detail"
        super.onBeforeInit()
    }

    override fun onFirstLoad() {
        if (candidateId != DEFAULT_ID) {
            viewModel.loadCandidates(candidateId)
        }
    }

    override fun onPageShow() {
        // The show event is logged only when findCandidate resolves the id, with the candidate's
        // name as "from".
        ElectionViewModel.findCandidate(candidateId)?.let {
            AnalyticsTracker.logEvent("Election_CandidatesDetails_Show", "from", it.name)
        }
    }

    override fun onRetry() {
        if (candidateId != DEFAULT_ID) {
            viewModel.loadCandidates(candidateId)
        }
    }

    override fun onRefresh() {
        if (candidateId != DEFAULT_ID) {
            viewModel.refreshCandidates(candidateId)
        }
    }

    override fun getQuery() = viewModel.query

    override fun observeData() {
        // The refresh flag is captured before the spinner is cleared and is passed to the scroll
        // runnable along with the list.
        viewModel.candidates.observe(viewLifecycleOwner, ElectionSingleCandidateObserver({ candidates: List<NewsModel>? ->
            val refresh = (binding as FragmentSearchContentBinding?)?.swipeRefresh?.isRefreshing ?: false
            (binding as FragmentSearchContentBinding?)?.swipeRefresh?.isRefreshing = false
            // An empty or null result means an error without network and the empty state with it.
            if (candidates.isNullOrEmpty()) {
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    showError()
                } else {
                    showEmpty()
                }
            } else {
                showContent()
                adapter?.submitList(candidates, ElectionSingleCandidateScrollRunnable(refresh, this))
            }
        }, 0))
    }

}
