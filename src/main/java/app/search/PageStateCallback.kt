package app.search

import android.view.View
import com.talvodex.android.newstoday.R
import ui.widget.CommonEmptyView
import ui.widget.NoNetworkView

/**
 * Shows one answer of the search view model in the search fragment: the results (replacing or
 * extending the list), an empty note when a search found nothing, or the no-network view (retry or
 * open the settings) when a first page failed.
 */
class PageStateCallback(private val fragment: SearchContentFragment) : (SearchViewModel.PageState) -> Unit {

    override fun invoke(state: SearchViewModel.PageState) {
        val binding = fragment.binding ?: return
        binding.swipeRefresh.isRefreshing = false
        val adapter = fragment.adapter ?: return
        if (state.error != null) {
            // A failed next page keeps what is shown.
            if (state.append) return
            adapter.submitList(ArrayList())
            fragment.pager?.visibility = View.GONE
            val noNetwork = fragment.loadMoreHelper ?: NoNetworkView(fragment.requireContext()).also {
                it.attachTo(binding.root)
                fragment.loadMoreHelper = it
            }
            noNetwork.bindRetry(SettingsClickListener(fragment, 0))
            noNetwork.visibility = View.VISIBLE
            return
        }
        fragment.loadMoreHelper?.visibility = View.GONE
        if (state.append) {
            adapter.submitList(adapter.currentList + state.items)
            return
        }
        adapter.submitList(state.items)
        binding.recyclerView.scrollToPosition(0)
        if (state.items.isEmpty() && state.keyword.isNotEmpty()) {
            val empty = fragment.pager ?: CommonEmptyView(fragment.requireContext()).also {
                it.setTipTxt(R.string.App_NoData)
                it.attachTo(binding.root)
                fragment.pager = it
            }
            empty.visibility = View.VISIBLE
        } else {
            fragment.pager?.visibility = View.GONE
        }
    }
}
