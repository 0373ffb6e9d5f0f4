/*
 * Ties the shared news-list base to ElectionViewModel. Lifecycle hooks ask it for the summary,
 * with a full refresh only on pull-to-refresh, and the observer turns each summary into content,
 * an empty page or an error page.
 */
package election

import androidx.fragment.app.viewModels
import app.detail.cover.AnalyticsTracker
import base.NewsListFragment
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.ui.election.ElectionViewModel
import databinding.FragmentSearchContentBinding
import network.NetworkUtils

/**
 * The first tab of the election screen: every candidate by party (follow them or open their
 * page), then the election news.
 */
class ElectionListFragment : NewsListFragment("election_NewsList") {

    private val viewModel: ElectionViewModel by viewModels()

    override fun onBeforeInit() {
        // Set before super.onBeforeInit so the base sees the election tag when it sets up.
        pageTag = NewsModel.TYPE_ELECTION_CANDIDATE
        super.onBeforeInit()
    }

    override fun onFirstLoad() {
        viewModel.loadSummary(false)
    }

    override fun onRetry() {
        viewModel.loadSummary(false)
    }

    override fun onRefresh() {
        viewModel.loadSummary(true)
    }

    override fun onPageShow() {
        AnalyticsTracker.logEvent("Election_Candidates_Show")
    }

    override fun getQuery() = viewModel.query

    override fun observeData() {
        // The spinner's state is read before it is stopped and handed to ScrollToTopRunnable,
        // which runs once the new list has been applied.
        viewModel.summary.observe(viewLifecycleOwner) { rows ->
            val refresh = (binding as FragmentSearchContentBinding?)?.swipeRefresh?.isRefreshing ?: false
            (binding as FragmentSearchContentBinding?)?.swipeRefresh?.isRefreshing = false
            // Null or empty rows show the error page when offline and the empty page otherwise.
            if (rows.isNullOrEmpty()) {
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    showError()
                } else {
                    showEmpty()
                }
            } else {
                showContent()
                adapter?.submitList(rows, ScrollToTopRunnable(refresh, this))
            }
        }
    }
}
