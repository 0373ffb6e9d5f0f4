package app.future

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.search.SearchContentFragment
import databinding.FragmentSearchContentBinding

/** Pull to refresh on the search results: shows the spinner and searches the keyword again. */
class PullRefreshListener(
    private val binding: FragmentSearchContentBinding,
    private val fragment: SearchContentFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        binding.swipeRefresh.isRefreshing = true
        fragment.refresh()
    }
}
