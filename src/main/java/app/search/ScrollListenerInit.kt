package app.search

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolling of the search results: asks for the next page when the last rows come into view, and
 * shows the back-to-top button once the list is scrolled past its first screen.
 */
class ScrollListenerInit(private val fragment: SearchContentFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        fragment.binding?.actionTop?.visibility = if (first > TOP_BUTTON_AFTER) View.VISIBLE else View.GONE
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - LOAD_AHEAD) {
            fragment.viewModel.search(fragment.keyword, loadMore = true)
        }
    }

    companion object {
        const val TOP_BUTTON_AFTER = 10
        const val LOAD_AHEAD = 3
    }
}
